/*
 * Looks up a licence key in the default company config by comparing each key's platform and app id
 * with those of the running app. The config service and app info are fixed at construction and
 * read on every call, so each call sees the config as it is then.
 */
package app.support;

import app.tracking.AppInfo;

import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.services.ConfigService;

public class BelritraKeyFinder {
    private final ConfigService configService;
    private final AppInfo appInfo;

    public BelritraKeyFinder(ConfigService configService, AppInfo appInfo) {
        this.configService = configService;
        this.appInfo = appInfo;
    }

    /**
     * The scanner licence key that the default company's config holds for this app: same
     * platform name and an app id equal to the package name. Null when there is none.
     */
    public String getMatchingBelritraKey() {
        ConfigResponse.CompanyConfig config = configService.getDefaultCompanyConfig();
        if (config == null || config.getBelritraKeys() == null) {
            return null;
        }
        String platform = appInfo.getPlatform().getName();
        // The first matching key wins. Platform names compare without regard to case, app ids
        // exactly, and a key with a null platform never matches.
        for (ConfigResponse.BelritraKey key : config.getBelritraKeys()) {
            if (platform.equalsIgnoreCase(key.getPlatform()) && appInfo.getPackageName().equals(key.getAppId())) {
                return key.getLicenseKey();
            }
        }
        return null;
    }
}
