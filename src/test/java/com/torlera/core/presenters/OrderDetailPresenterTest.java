/*
 * Checks the presenter for one order's documents screen. An invoice clicked before receipts are
 * unlocked only shows the empty state. After the unlock event, a pause and a start reload the
 * order and pass the invoice URL from the new response to the view. The converter is overridden to
 * return no display items, so only invoice handling matters. The permission object answers true to
 * shouldShowRationale throughout. A PublishSubject serves the second load, so the test can check
 * the request arguments before the response arrives.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.contract.ShopView;
import app.support.AppConfig;
import app.tracking.PermissionManager;

import com.google.gson.Gson;
import com.torlera.core.helpers.converters.OrderDetailConverter;
import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.services.GetOrderDetailResponse;
import com.torlera.core.models.views.OrderDetailDisplayItem;
import com.torlera.core.services.OrderHistoryService;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The documents screen of one order (OrderDocumentFragment). */
public class OrderDetailPresenterTest {
    @BeforeClass
    public static void runEverythingAtOnce() {
        // Trampoline makes io work run inline, so each presenter call completes before the next
        // assertion.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        AppConfig.configure(AppConfig.ENVIRONMENT_TEST, "de", null, true, false, Runnable::run, null,
                Collections.emptyList());
    }

    @AfterClass
    public static void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void aDeniedInvoiceOpensOnceReceiptsAreUnlockedAndTheScreenStartsAgain() {
        Calls view = new Calls();
        Calls orders = new Calls();
        Calls permissions = new Calls();
        // Every shouldShowRationale query answers true for the whole test.
        permissions.answers.put("shouldShowRationale", true);
        OrderDetailPresenter presenter = new OrderDetailPresenter(Calls.fake(ShopView.class, view),
                Calls.fake(OrderHistoryService.class, orders), Calls.fake(ShoppingCartService.class, new Calls()),
                null, null, new OrderDetailConverter(null) {
                    @Override
                    public List<OrderDetailDisplayItem> buildDisplayItems(GetOrderDetailResponse response, String orderNo) {
                        return Collections.emptyList();
                    }
                }, Calls.fake(PermissionManager.class, permissions));
        orders.answers.put("getOrderDetail", Observable.just(new Gson().fromJson(
                "{invoices:[{invoiceNo:'XX34'}]}", GetOrderDetailResponse.class)));
        // The order number given here becomes the first argument of getOrderDetail.
        presenter.loadOrder("4500123", "uuid-1");
        assertEquals("4500123", orders.last("getOrderDetail")[0]);

        // With receipts still locked, the click ends in showEmpty and never reaches showPair.
        presenter.onInvoiceClicked("XX34");
        view.last("showEmpty");
        assertFalse(view.called("showPair"));

        // The unlock alone does not reload; the following pause and start do, so the new answer
        // must be in place before start.
        presenter.onReceiptsUnlocked(new BusEvents.UnlockReceiptsEvent());
        presenter.pause();
        PublishSubject<Object> reload = PublishSubject.create();
        orders.answers.put("getOrderDetail", reload);
        presenter.start();
        // On this reload the third argument of getOrderDetail is false.
        assertEquals(false, orders.last("getOrderDetail")[2]);
        // Emitting only after start delivers the invoice that has a URL; showPair gets that URL as
        // its first argument.
        reload.onNext(new Gson().fromJson("{invoices:[{invoiceNo:'1234',invoiceUrl:'https://shop.example/1234.pdf'}]}",
                GetOrderDetailResponse.class));

        assertEquals("https://shop.example/1234.pdf", view.last("showPair")[0]);
        // There is no @After in this class, so the test destroys its own presenter, and a failed
        // assertion skips this step.
        presenter.destroy();
    }
}
