/*
 * Builds webshop URLs for categories and SKUs from the default company config and the locale
 * stored in preferences. Each call reads the config and preferences again, so it uses their
 * current values. The two builders share encodeUrlPart for the id and locale() for the language
 * segment.
 */
package app.support;

import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.services.ConfigService;
import app.tracking.SecureStorage;

import java.net.URLEncoder;

public class ShopUrlBuilder {

    private final ConfigService configService;
    private final SecureStorage preferences;

    public ShopUrlBuilder(ConfigService configService, SecureStorage preferences) {
        this.configService = configService;
        this.preferences = preferences;
    }

    public String buildCategoryUrl(String catid) {
        ConfigResponse.CompanyConfig cc = configService.getDefaultCompanyConfig();
        // Layout: webshop URL, "-/", encoded category id with ".cyid/", company id with ".cgid/",
        // then locale path and currency. The webshop URL is prepended without a separator, so it
        // must supply its own trailing slash.
        return cc.getWebshopUrl() + "-/" + encodeUrlPart(catid) + ".cyid/" + cc.getCompanyID() + ".cgid/" + locale() + "/" + cc.getDefaultCurrency();
    }

    public String buildSkuUrl(String sku) {
        ConfigResponse.CompanyConfig cc = configService.getDefaultCompanyConfig();
        return cc.getWebshopUrl() + encodeUrlPart(sku) + ".sku/" + locale() + "/" + cc.getDefaultCurrency();
    }

    String encodeUrlPart(String part) {
        try {
            // URLEncoder writes spaces as "+", which are turned into "%20" here, so "a b" becomes
            // "a%20b". If encoding throws, the stack trace is printed and the raw part is
            // returned.
            return URLEncoder.encode(part, "UTF-8").replaceAll("\\+", "%20");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return part;
    }

    /**
     * Turns the stored locale into two path segments, for example "en_US" into "en/US".
     */
    String locale() {
        // default: en_US, format: en/US
        return preferences.get("preferences_app_locale", "en_US").replace('_', '/');
    }

}
