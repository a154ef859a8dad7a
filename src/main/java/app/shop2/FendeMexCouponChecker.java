/*
 * Decides whether a branch's cart total, with any stored coupon applied, exceeds the logged-in
 * user's credit limit, emitting the answer as a single Boolean Observable. For flagged branches an
 * over-limit result also depends on the store's operation mode, fetched through FendeMexService.
 */
package app.shop2;

import app.support.FendeMexTotals;
import app.tracking.BranchStore;
import app.tracking.FendeMexCartStore;
import app.tracking.SecureStorage;

import io.reactivex.Observable;

import com.torlera.core.models.database.Branch;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.services.fendemex.FendeMexGetStoreInfoResponse;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.FendeMexService;

import java.util.List;

public class FendeMexCouponChecker {
    private final BranchStore branchRepository;
    private final LoginService loginService;
    private final FendeMexCartStore couponRepository;
    private final FendeMexService fendeMexService;
    private final FendeMexTotals totalCalculator;
    private final SecureStorage preferences;

    public FendeMexCouponChecker(BranchStore branchRepository, LoginService loginService, FendeMexCartStore couponRepository, FendeMexService fendeMexService, FendeMexTotals totalCalculator, SecureStorage preferences) {
        this.branchRepository = branchRepository;
        this.loginService = loginService;
        this.couponRepository = couponRepository;
        this.fendeMexService = fendeMexService;
        this.totalCalculator = totalCalculator;
        this.preferences = preferences;
    }

    private static Boolean isNotNightMode(FendeMexGetStoreInfoResponse storeInfo) {
        return !"NIGHT".equals(storeInfo.getOperationMode());
    }

    public Observable checkCouponLimit(String branchId) {
        Branch branch = this.branchRepository.getBranch(branchId);

        LoginResponse loginResponse = this.loginService.getLoginResponse();
        List cartItems = this.couponRepository.getItems();
        // Coupon id and type are read from secure storage, defaulting to empty strings when unset,
        // and go to sumTotalWithCoupon together with the cart items.
        String couponId = this.preferences.get("preferences_scan_and_go_coupon", "");
        String couponType = this.preferences.get("preferences_scan_and_go_coupon_object", "");
        double creditLimit = loginResponse.getUser().getCreditLimit();
        double sum = this.totalCalculator.sumTotalWithCoupon(cartItems, couponId, couponType);

        // A credit limit of 0.0 skips the check and emits false. Otherwise the total must be
        // strictly above the limit: with limit 500.0, a sum of 500.0 emits false while 500.01 goes
        // on. A NaN sum counts as over the limit, because the test is written as not
        // less-or-equal.
        if (creditLimit != 0.0 && !(sum <= creditLimit)) {
            // Unflagged branches over the limit emit true at once, with no request.
            if (!branch.isWuerth24()) {
                return Observable.just(true);
            }
            // For flagged branches the store info decides: NIGHT mode emits false, any other mode,
            // null included, emits true.
            return this.fendeMexService.addCartItem(branchId)
                .map(storeInfo -> isNotNightMode((FendeMexGetStoreInfoResponse) storeInfo));
        }

        return Observable.just(false);
    }
}
