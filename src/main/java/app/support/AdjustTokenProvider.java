/*
 * Finds the Adjust app token for the running app's platform in the default company config and
 * decides whether Adjust may run. getAdjustAppToken walks from the config to its adjust section
 * and token list, filters with AdjustPlatformPredicate, and maps the first match through
 * AppTokenMapper. isAdjustEnabled needs both that token and the privacy consent for "adjust".
 */
package app.support;

import app.tracking.AppInfo;

import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.PrivacySettingsStore;


import java.util.List;

public class AdjustTokenProvider {

    private final AppInfo appInfo;
    private final ConfigService configStore;
    private final PrivacySettingsStore privacySettings;

    public AdjustTokenProvider(
            final AppInfo appInfo,
            final ConfigService configStore,
            final PrivacySettingsStore privacySettings) {
        this.appInfo = appInfo;
        this.configStore = configStore;
        this.privacySettings = privacySettings;
    }

    public static boolean isForPlatform(
            final String platform, final ConfigResponse.AdjustAppToken token) {
        return matchesPlatform(platform, token);
    }

    private static boolean matchesPlatform(
            final String platform, final ConfigResponse.AdjustAppToken token) {
        // Calls equals on the token's platform, so a null platform argument just gives false,
        // while a token with a null platform throws.
        return token.getPlatform().equals(platform);
    }

    public String getAdjustAppToken() {
        if (this.configStore.getDefaultCompanyConfig().getAdjust() == null) {
            return null;
        }

        final List<ConfigResponse.AdjustAppToken> appTokens =
                this.configStore.getDefaultCompanyConfig().getAdjust().getAppTokens();
        if (appTokens == null || appTokens.isEmpty()) {
            return null;
        }

        final String myPlatform = appInfo.getPlatform().getName();

        // Only the first token in list order for this platform is used; when none matches, null is
        // returned.
        return (String) appTokens.stream()
                .filter(new AdjustPlatformPredicate(myPlatform))
                .findFirst()
                .map(new AppTokenMapper())
                .orElse(null);
    }

    public boolean isAdjustEnabled() {
        String appToken = this.getAdjustAppToken();
        // Consent is only checked once a token exists, and both conditions must hold.
        return appToken != null && this.privacySettings.isAccepted("adjust");
    }
}
