/*
 * Switches the active company: it records the change from the stored company code, defaulting to
 * "", to the new one. It then saves the new code and that company's default shop locale. The old
 * code must be read before the put, or tracking would see the new value.
 */
package app.shop2;

import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.ShoppingCartService;

import app.tracking.SecureStorage;

public class CompanySwitcher {

    private final ShoppingCartService trackingService;
    private final ConfigService configService;
    private final SecureStorage preferences;

    public CompanySwitcher(ShoppingCartService trackingService, ConfigService configService, SecureStorage preferences) {
        this.trackingService = trackingService;
        this.configService = configService;
        this.preferences = preferences;
    }

    public void switchCompany(String newCompanyCode) {
        String oldCompanyCode = preferences.get("preferences_company_code", "");
        trackingService.trackCompanySelection(oldCompanyCode, newCompanyCode);

        ConfigResponse.CompanyConfig config = configService.getCompanyConfig(newCompanyCode);
        preferences.put("preferences_company_code", newCompanyCode);
        preferences.put("preferences_default_locale", config.getDefaultShopLocale());
    }
}
