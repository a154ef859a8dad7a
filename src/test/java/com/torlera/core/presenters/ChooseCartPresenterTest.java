/*
 * Tests ChooseCartPresenter merging the local cart into the remote one. setUp makes getPrices emit
 * a cart that holds localItems and makes checkout emit true. Each test then decides whether
 * addItems succeeds or fails, calls mergeCarts, and checks which view methods were recorded. The
 * trampoline IO scheduler runs the whole chain before mergeCarts returns.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.contract.AddressView2;
import app.support.AppConfig;
import app.support.LocalizedStrings;

import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.ShoppingCartService2;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class ChooseCartPresenterTest {
    private final Calls view = new Calls();
    private final Calls carts = new Calls();
    /**
     * A single list instance, so assertSame can prove that the items from getPrices are passed on
     * to addItems unchanged.
     */
    private final List<GetShoppingCartResponse.Item> localItems =
            Collections.singletonList(new GetShoppingCartResponse.Item());
    private ChooseCartPresenter presenter;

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

    @Before
    public void setUp() {
        GetShoppingCartResponse.Cart cart = new GetShoppingCartResponse.Cart();
        cart.setItems(localItems);
        GetShoppingCartResponse localCart = new GetShoppingCartResponse();
        localCart.setCart(cart);
        carts.answers.put("getPrices", Observable.just(localCart));
        carts.answers.put("checkout", Observable.just(true));
        presenter = new ChooseCartPresenter(Calls.fake(AddressView2.class, view), null,
                Calls.fake(ShoppingCartService2.class, carts), Calls.fake(ShoppingCartService.class, new Calls()));
    }

    @Test
    public void mergeMovesTheLocalItemsAndClosesTheChoice() {
        carts.answers.put("addItems", Observable.just(true));

        presenter.mergeCarts();

        // A wait message is shown first, with its text as the first argument of showStreet.
        assertEquals(LocalizedStrings.translate("applications_garneto_please_wait"), view.last("showStreet")[0]);
        // addItems receives the local items as its first argument and "merge" as its second.
        assertSame(localItems, carts.last("addItems")[0]);
        assertEquals("merge", carts.last("addItems")[1]);
        assertTrue(view.called("hideAddress"));
        assertTrue(view.called("showAddressForm"));
        // showCity carries the error text in the failure test, so it must not appear on success.
        assertFalse(view.called("showCity"));
    }

    @Test
    public void failedMergeShowsTheErrorForBothCartsAndStays() {
        // With addItems failing, the chain stops before showAddressForm, but hideAddress is still
        // called.
        carts.answers.put("addItems", Observable.error(new IllegalStateException("offline")));

        presenter.mergeCarts();

        assertEquals(LocalizedStrings.translate("choose_shoppingcart_error_both"), view.last("showCity")[0]);
        assertTrue(view.called("hideAddress"));
        assertFalse(view.called("showAddressForm"));
    }
}
