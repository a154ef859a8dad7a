/*
 * Builds the loyalty program login URL from the default company's loyalty config. loadLoginUrl
 * passes the client id and a redirect URL built from the domain to the receipt lookup service. It
 * then turns the authorization code in the response into a callback URL carrying the tenant id and
 * that code.
 */
package app.shop2;

import io.reactivex.Observable;

import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.GetAuthorizationCodeResponse;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.ReceiptLookupService;

public class LoyaltyLoginUrlBuilder {

    private final ConfigService configSource;
    private final ReceiptLookupService authService;

    public LoyaltyLoginUrlBuilder(ConfigService configSource, ReceiptLookupService authService) {
        this.configSource = configSource;
        this.authService = authService;
    }

    public Observable<String> loadLoginUrl() {
        ConfigResponse.CompanyConfig defaultConfig = configSource.getDefaultCompanyConfig();
        String domain = defaultConfig.getLoyaltyProgramConfig().getDomain();
        String clientId = defaultConfig.getLoyaltyProgramConfig().getClientId();
        String tenantId = defaultConfig.getLoyaltyProgramConfig().getTenantId();
        String redirectUrl = authorizeUrl(domain);
        return authService.lookupReceipt(clientId, redirectUrl)
                .map(authResponse -> toCallbackUrl(domain, tenantId, (GetAuthorizationCodeResponse) authResponse));
    }

    /**
     * Concatenates the parts as given. For example, domain D, tenant T and code C give
     * D/auth/callback?tenant_id=T&code=C.
     */
    String callbackUrl(String domain, String tenantId, String code) {
        return domain + "/auth/callback" +
                "?tenant_id=" + tenantId +
                "&code=" + code;
    }

    String authorizeUrl(String domain) {
        return domain + "/auth/callback&response_type=code";
    }

    private String toCallbackUrl(String domain, String tenantId, GetAuthorizationCodeResponse authResponse) {
        return callbackUrl(domain, tenantId, authResponse.getAuthorizationCode());
    }
}
