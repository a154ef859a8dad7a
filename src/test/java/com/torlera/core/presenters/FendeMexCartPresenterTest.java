/*
 * Checks how the cart presenter routes a branch's checkout guide, and how it handles a scanned
 * store whose coupon credit limit is exceeded. Three collaborators are anonymous subclasses whose
 * overrides write into this test's fields. The coupon checker answers with limitExceeded, the
 * branch lookup records the requested id and then fails, and the access token presenter records
 * the requested shop mode. The view and the FendeMexService are read back through their Calls
 * records.
 */
package com.torlera.core.presenters;

import static app.support.LocalizedStrings.translate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import app.contract.FendeMexCartView;
import app.shop2.BranchLookup;
import app.shop2.FendeMexCouponChecker;
import app.support.AccessTokenPresenter;
import app.support.AppConfig;
import app.support.CartItemStore;
import app.support.CouponState;

import com.torlera.core.models.database.Branch;
import com.torlera.core.models.presenters.BranchWithInfo;
import com.torlera.core.models.services.fendemex.FendeMexGetStoreInfoResponse;
import com.torlera.core.services.FendeMexService;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class FendeMexCartPresenterTest {
    private final Calls view = new Calls();
    private final Calls cart = new Calls();
    /**
     * Read by the coupon checker override each time it is called, so flipping it between scans
     * changes the next answer.
     */
    private boolean limitExceeded;
    /**
     * Stays null until the branch lookup is reached, which shows whether the credit check stopped
     * the scan first.
     */
    private String branchLoaded;
    /**
     * Set only when the presenter asks for an access token; JUnit creates a new instance per test,
     * so it starts null in each.
     */
    private ShopMode tokenMode;
    private final FendeMexCartPresenter presenter = new FendeMexCartPresenter(Calls.fake(FendeMexCartView.class, view),
            Calls.fake(ShoppingCartService.class, new Calls()), null, Calls.fake(FendeMexService.class, cart), null, null,
            null, new CartItemStore(), new CouponState(),
            new FendeMexCouponChecker(null, null, null, null, null, null) {
                @Override
                public Observable checkCouponLimit(String branchId) {
                    return Observable.just(limitExceeded);
                }
            },
            new BranchLookup(null, null) {
                @Override
                public Observable findBranchById(String branchId) {
                    branchLoaded = branchId;
                    // Every branch lookup fails, so the path after a passed credit check always
                    // ends in the generic error message.
                    return Observable.error(new IllegalStateException("no branch"));
                }
            },
            new AccessTokenPresenter(null, null, null, null) {
                @Override
                public void requestAccessToken(String plantId, ShopMode shopMode) {
                    tokenMode = shopMode;
                }
            });

    @BeforeClass
    public static void runEverythingAtOnce() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        AppConfig.configure(AppConfig.ENVIRONMENT_TEST, "de", null, true, false, Runnable::run, null,
                Collections.emptyList());
    }

    @AfterClass
    public static void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    /**
     * Builds store info from the four flags and attaches it to a branch with plant P1 and the
     * given branch-type flag. It returns the name of the last view call the guide made; the view
     * is cleared first so calls from earlier guides can't answer.
     */
    private String guide(boolean wuerth24, String mode, boolean accessRequired, boolean deactivator, boolean free) {
        FendeMexGetStoreInfoResponse info = new FendeMexGetStoreInfoResponse();
        info.setOperationMode(mode);
        info.setScanAreaAccessRequired(accessRequired);
        info.setDeactivator(deactivator);
        info.setScanAreaFree(free);
        view.clear();
        presenter.showCheckoutGuide(new BranchWithInfo().setBranch(new Branch().setWuerth24(wuerth24).setPlant("P1")).setStoreInfo(info));
        return view.names.get(view.names.size() - 1);
    }

    @Test
    public void checkoutGuideFollowsBranchTypeModeAndScanArea() {
        // Read as a table: a false branch-type flag closes whatever the store says; with it true,
        // DAY mode closes, and NIGHT mode without scan-area access required closes unless a
        // deactivator is present, which shows the empty cart instead.
        assertEquals("close", guide(false, "NIGHT", true, true, true));
        assertEquals("close", guide(true, "DAY", true, true, true));
        assertEquals("close", guide(true, "NIGHT", false, false, true));
        assertEquals("showEmptyCart", guide(true, "NIGHT", false, true, true));
        // Access required but scan area not free shows the order details and requests no token;
        // access required with a free scan area requests a token in the checkout-guide shop mode.
        assertEquals("showOrderDetails", guide(true, "NIGHT", true, false, false));
        assertNull(tokenMode);
        guide(true, "NIGHT", true, false, true);
        assertEquals(ShopMode.WUERTH24_CHECKOUT_GUIDE, tokenMode);
    }

    @Test
    public void scannedStoreOverTheCreditLimitIsRefusedBeforeTheBranchLoads() {
        limitExceeded = true;
        // With the limit exceeded the presenter shows the credit-limit message, clears the cart on
        // the service and never asks for the branch.
        presenter.onStoreScanned("P1");
        assertEquals(translate("scan_and_go_credit_limit_exceeded_message"), view.last("showAddedMessage")[1]);
        assertNull(branchLoaded);
        assertEquals(true, cart.called("clearCart"));

        limitExceeded = false;
        // With the limit fine, the branch lookup runs with the scanned plant id; its failure
        // becomes the generic error message and the screen stays open.
        presenter.onStoreScanned("P1");
        assertEquals("P1", branchLoaded);
        assertEquals(translate("wuerthapp_error_unknown_funny"), view.last("showAddedMessage")[1]);
        assertFalse(view.called("close"));
    }
}
