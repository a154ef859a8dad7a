/*
 * Covers how ScanPreviewPresenter handles add-to-cart outcomes and builds its item-option menu.
 * CartItemAdder is subclassed so that addCartDisplayItem returns whatever observable the reply
 * field holds at call time. Each test sets reply first. The view recorder is cleared before each
 * add, so assertions see only that add's calls. With the io scheduler trampolined, the result is
 * handled before addToCart returns.
 */
package com.torlera.core.presenters;

import static app.support.LocalizedStrings.translate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.contract.CartItemView;
import app.exception.ErrorLists;
import app.shop2.CartItemAdder;
import app.support.AppConfig;

import com.torlera.core.models.usecases.AddCartItemToCartResult;
import com.torlera.core.models.views.CartDisplayItem;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ScanPreviewPresenterTest {
    private final Calls view = new Calls();
    /**
     * Raw type to match the raw Observable that the overridden method returns.
     */
    private Observable reply;
    private final ScanPreviewPresenter presenter = new ScanPreviewPresenter(Calls.fake(CartItemView.class, view),
            Calls.fake(ShoppingCartService.class, new Calls()), null, null,
            new CartItemAdder(null, null, null, null) {
                @Override
                public Observable addCartDisplayItem(CartDisplayItem.CartItem item) {
                    // Reading the field at call time lets one presenter receive a different answer
                    // for each add.
                    return reply;
                }
            }, null);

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
     * Requests amount units. The fake result reports available as its first constructor argument.
     */
    private void add(int amount, int available) {
        view.clear();
        reply = Observable.just(new AddCartItemToCartResult(available, null));
        presenter.addToCart((CartDisplayItem.CartItem) new CartDisplayItem.CartItem().setAmountInt(amount));
    }

    @Test
    public void moreThanTheAvailableAmountShowsTheDiscontinuedHintElseSuccess() {
        // Asking for 5 with 3 available shows a hint formatted with 3 in the multi-unit text,
        // shows no price, and ends with dismiss as the last view call.
        add(5, 3);
        assertEquals(translate("general_hint"), view.last("showAlert")[0]);
        assertEquals(MessageFormat.format(translate("discontinued_article_add_to_cart_multi"), 3), view.last("showAlert")[1]);
        assertFalse(view.called("showPrice"));
        assertEquals("dismiss", view.names.get(view.names.size() - 1));

        // With 1 available, the single-unit text is used instead.
        add(2, 1);
        assertEquals(MessageFormat.format(translate("discontinued_article_add_to_cart_single"), 1), view.last("showAlert")[1]);

        // Asking for exactly the available amount succeeds. A reported 0 also succeeds even for 9
        // units, and no alert is shown.
        add(3, 3);
        assertEquals(translate("article_cart_added"), view.last("showPrice")[0]);
        add(9, 0);
        assertEquals(translate("article_cart_added"), view.last("showPrice")[0]);
        assertFalse(view.called("showAlert"));
    }

    @Test
    public void addErrorsTellCostUnitListsFromOtherFailures() {
        view.clear();
        // An ErrorLists failure maps to the cost-unit message and any other failure maps to the
        // generic text; neither dismisses the view.
        reply = Observable.error(new ErrorLists());
        presenter.addToCart(new CartDisplayItem.CartItem());
        assertEquals(translate("cost_unit_error_add_to_cart"), view.last("showAlert")[1]);

        reply = Observable.error(new IllegalStateException("offline"));
        presenter.addToCart(new CartDisplayItem.CartItem());
        assertEquals(translate("error_add_to_cart_description"), view.last("showAlert")[1]);
        assertFalse(view.called("dismiss"));
    }

    @Test
    public void itemOptionsOfferOnlyWhatTheItemAllows() {
        CartDisplayItem.CartItem item = new CartDisplayItem.CartItem();
        // With amount changes disabled, only the show-article option remains.
        item.setAmountChangeDisabled(true);
        presenter.showItemOptions(item);
        assertEquals(Collections.singletonList(translate("cart_item_show_article")), view.last("updateItem")[0]);

        view.clear();
        // A disabled item gets no option menu at all.
        item.setDisabled(true);
        presenter.showItemOptions(item);
        assertFalse(view.called("updateItem"));
    }
}
