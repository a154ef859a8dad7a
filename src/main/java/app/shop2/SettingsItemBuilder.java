/*
 * Builds the ordered rows of the settings screen from the app info, the default company config and
 * the login state. One info row of type 0 comes first. Every other row has type 1 and a fixed
 * identifier from 0 to 8, and four of those rows appear only when their condition holds.
 */
package app.shop2;

import app.support.LocalizedStrings;

import app.tracking.AppInfo;

import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.views.SettingsDisplayItem;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.LoginService;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SettingsItemBuilder {
    private final AppInfo appInfo;
    private final ConfigService configService;
    private final LoginService sessionService;

    public SettingsItemBuilder(AppInfo appInfo, ConfigService configService, LoginService sessionService) {
        this.appInfo = appInfo;
        this.configService = configService;
        this.sessionService = sessionService;
    }

    public List<SettingsDisplayItem> buildSettingsItems() {
        ConfigResponse.CompanyConfig config = this.configService.getDefaultCompanyConfig();
        List<SettingsDisplayItem> items = new ArrayList<>();

        // app version identifier
        SettingsDisplayItem infoItem = new SettingsDisplayItem();
        infoItem.setType(0);
        // The build number is upper-cased with the default locale and shown as the app name, while
        // the bundle id fills the version text.
        infoItem.setAppName(appInfo.getBuildNumber().toUpperCase(Locale.getDefault()));
        infoItem.setAppVersion(MessageFormat.format(LocalizedStrings.translate("settings_version"), appInfo.getBundleId()));
        // If the translated pattern uses a plain {0}, MessageFormat formats the integer with the
        // locale's grouping, so 12345 may show as 12,345.
        infoItem.setAppBuildNumber(MessageFormat.format(LocalizedStrings.translate("settings_buildnumber"), Integer.valueOf(appInfo.getVersionCode())));
        items.add(infoItem);

        items.add(createSettingsItem(LocalizedStrings.translate("settings_feedback"), 0));
        items.add(createSettingsItem(LocalizedStrings.translate("settings_language"), 1));
        String careerUrl = config.getCareerUrl();
        if (careerUrl != null && careerUrl.length() > 0) {
            // Identifiers are fixed, so skipped rows leave gaps: with no career URL, no
            // disclaimers and no login, the rows carry 0, 1, 4, 5, 6 and possibly 7.
            items.add(createSettingsItem(LocalizedStrings.translate("settings_career"), 2));
        }
        if (config.getDisclaimers().size() > 0) {
            items.add(createSettingsItem(LocalizedStrings.translate("dashboard_impressum"), 3));
        }

        items.add(createSettingsItem(LocalizedStrings.translate("dashboard_legal_agb"), 4));
        items.add(createSettingsItem(LocalizedStrings.translate("settings_privacy_policy"), 5));
        items.add(createSettingsItem(LocalizedStrings.translate("settings_privacy_settings"), 6));

        // This row needs both config values to be non-null, unlike the career check, which also
        // rejects an empty URL.
        if (config.getCountlyUrl() != null && config.getCountlyAppKey() != null) {
            items.add(createSettingsItem(LocalizedStrings.translate("preferences_push_notification_title"), 7));
        }

        if (this.sessionService.isLoggedIn()) {
            items.add(createSettingsItem(LocalizedStrings.translate("settings_delete_account"), 8));
        }

        return items;
    }

    private SettingsDisplayItem createSettingsItem(String caption, int type) {
        SettingsDisplayItem item = new SettingsDisplayItem();
        item.setType(1);
        item.setTitle(caption);
        // The caller's number goes into the identifier, while the type is always 1 for these rows.
        item.setIdentifier(type);
        return item;
    }
}
