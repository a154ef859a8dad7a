/*
 * Decides whether coupon codes can be used. That is the case only for a logged-in user whose
 * settings don't disable them, and only when the default company config turns coupon codes on; a
 * logged-out session always yields false.
 */
package app.support;

import com.torlera.core.services.ConfigService;
import com.torlera.core.services.LoginService;

public class CouponCodeAvailability {

    private final ConfigService config;
    private final LoginService session;

    public CouponCodeAvailability(ConfigService config, LoginService session) {
        this.config = config;
        this.session = session;
    }

    public boolean isCouponCodeEnabled() {
        boolean isCommissionArticle = false;
        if (session.isLoggedIn()) {
            isCommissionArticle = !session.getLoginResponse().getSettings().isDisableCouponCode();
        }
        boolean isCouponCodeEnabled = config.getDefaultCompanyConfig().isCouponCodes();

        return isCommissionArticle && isCouponCodeEnabled;
    }
}
