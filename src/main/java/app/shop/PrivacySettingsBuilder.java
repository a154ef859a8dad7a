/*
 * Builds privacy tool settings from the company's GDPR tool groups and resolves the privacy policy
 * address. buildPrivacySettings sets every technically essential tool to true and the analytics,
 * comfort, feedback and remarketing tools to the asMobile flag. getPrivacyPolicyUrl resolves the
 * configured policy through the language URL resolver and falls back to a fixed address when no
 * default company config exists.
 */
package app.shop;

import app.shop2.LanguageUrlResolver;

import com.torlera.core.helpers.general.PrivacySettings;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.GetGDPRCompanyToolsResponse;
import com.torlera.core.models.usecases.GetUrlFromConfigForLanguageParams;
import com.torlera.core.services.ConfigService;

import java.util.List;

public class PrivacySettingsBuilder {

    private final ConfigService configService;

    private final LanguageUrlResolver urlBuilder;

    public PrivacySettingsBuilder(ConfigService service, LanguageUrlResolver resolver) {
        configService = service;
        urlBuilder = resolver;
    }

    private void applyTools(List<GetGDPRCompanyToolsResponse.Tool> toggles, PrivacySettings settings, boolean value) {
        for (GetGDPRCompanyToolsResponse.Tool tool : toggles) {
            settings.setToolEnabled(tool.getToolKey(), value);
        }
    }

    /**
     * Essential tools are set to true regardless of asMobile; when asMobile is false, false is
     * passed for every tool in the four optional groups.
     */
    public PrivacySettings buildPrivacySettings(GetGDPRCompanyToolsResponse tools, boolean asMobile) {
        PrivacySettings settings = new PrivacySettings();

        applyTools(tools.getTechnicallyEssential(), settings, true);
        applyTools(tools.getAnalytics(), settings, asMobile);
        applyTools(tools.getComfortPersonalization(), settings, asMobile);
        applyTools(tools.getFeedback(), settings, asMobile);
        applyTools(tools.getRemarketing(), settings, asMobile);

        return settings;
    }

    public String getPrivacyPolicyUrl() {
        String privacyPolicyUrl;
        GetUrlFromConfigForLanguageParams params;

        ConfigResponse.CompanyConfig config = configService.getDefaultCompanyConfig();
        if (config != null) {
            params = new GetUrlFromConfigForLanguageParams(config.getPrivacyPolicies());
            privacyPolicyUrl = urlBuilder.resolveUrl(params);
        } else {
            privacyPolicyUrl = "https://www.company.example/web/en/mobile/app-privacy-policies.php";
        }

        return privacyPolicyUrl;
    }
}
