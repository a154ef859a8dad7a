/*
 * Prepends a download prompt to a list of dashboard responses when the running app has one of two
 * hard-coded package names and the default company config supplies an expiration date and both
 * download URLs. The single public method reads the config and app info, builds the prompt item,
 * and throws EmptyResultException2 when the list is still empty afterwards.
 */
package app.shop2;

import app.exception.EmptyResultException2;
import app.support.LocalizedStrings;
import app.tracking.AppInfo;

import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.GetDashboardResponse;
import com.torlera.core.services.ConfigService;

import java.text.MessageFormat;
import java.util.List;

public class AppExpirationFilter {
    private final ConfigService configService;
    private final AppInfo appInfo;
    private final app.tracking.LocalizedStrings countryNames;

    public AppExpirationFilter(ConfigService configService, AppInfo appInfo, app.tracking.LocalizedStrings countryNames) {
        this.configService = configService;
        this.appInfo = appInfo;
        this.countryNames = countryNames;
    }

    public List<GetDashboardResponse> addExpirationItem(List<GetDashboardResponse> items) {
        // A list already headed by an APPEXPIRATION item is returned untouched, so running this
        // again on its own output never adds a second prompt.
        if (items.size() > 0 && "APPEXPIRATION".equals(items.get(0).getType())) {
            return items;
        }

        ConfigResponse.CompanyConfig config = configService.getDefaultCompanyConfig();
        String expirationDate = config.getExpirationDate();
        String urlAndroid = config.getAppDownloadUrlAndroid();
        String urlIos = config.getAppDownloadUrlIOS();

        // True only for the two fixed package names and when the date and both URLs are non-null
        // and non-empty; any missing piece leaves the list as it was.
        boolean shouldDisplayDialog =
                ("com.welsaza.android.wuerth.wuerthapp".equals(appInfo.getPackageName()) ||
                        "com.wuerth.iphone".equals(appInfo.getPackageName())) &&
                        expirationDate != null && expirationDate.length() > 0 &&
                        urlAndroid != null && urlAndroid.length() > 0 &&
                        urlIos != null && urlIos.length() > 0;

        if (shouldDisplayDialog) {
            // Joda parses the text strictly as yyyy-MM-dd and throws IllegalArgumentException on
            // any other shape; the time is reset to midnight so only the day matters.
            org.joda.time.base.AbstractDateTime date =
                    org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd")
                            .parseDateTime(expirationDate).withTimeAtStartOfDay();
            // The config's country ISO code is turned into a display name, which MessageFormat
            // substitutes into the translated title.
            String country =
                    countryNames.getString(config.getCountryISO());

            GetDashboardResponse expirationItem = new GetDashboardResponse();
            expirationItem.setTitle(
                    MessageFormat.format(
                            LocalizedStrings.translate("app_expiration_dialog_title"),
                            country));

            // The date is printed day first as dd.MM.yyyy before MessageFormat places it in the
            // translated description.
            String title =
                    MessageFormat.format(
                            LocalizedStrings.translate("app_expiration_dialog_description"),
                            date.toString("dd.MM.yyyy"));

            expirationItem.setDescription(title);
            // Only a platform equal to AppInfo.IOS gets the iOS URL; every other platform value
            // gets the Android one.
            expirationItem.setUrl(appInfo.getPlatform() == AppInfo.IOS ? urlIos : urlAndroid);
            expirationItem.setOpenInExternalBrowser(true);
            expirationItem.setButtonText(LocalizedStrings.translate("app_expiration_dialog_download_button"));
            expirationItem.setType("APPEXPIRATION");

            // Inserting at index 0 needs a mutable list and puts the item exactly where the check
            // at the top looks for it.
            items.add(0, expirationItem);
        }

        // Reached only when the input was empty and no prompt was added, for example an empty list
        // from an app with another package name.
        if (items.size() == 0) {
            throw new EmptyResultException2();
        }

        return items;
    }
}
