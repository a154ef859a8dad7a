/*
 * Drives the cart screen through whole user flows under Robolectric, against the server the tests
 * run with. The screen is touched through the static AppStart helpers, and each step waits with
 * AppStart.until for the server's answer. The dialog and menu helpers find the newest showing
 * dialog. They can skip dialogs left over from earlier steps, because ShadowDialog keeps every
 * dialog shown during a test. Each test starts its own session through AppStart, and endSession
 * resets it afterwards, so the tests do not depend on their order.
 */
package com.welsaza.android.wuerth.wuerthapp.server;

import app.support.LocalizedStrings;
import static com.welsaza.android.wuerth.wuerthapp.server.AppStart.byText;
import static com.welsaza.android.wuerth.wuerthapp.server.AppStart.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import app.support.ProductDetailState;
import app.support.SessionState;

import cart.CartFragment;

import com.torlera.core.models.views.QuotationOverviewDisplayItem;
import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.views.login.ChooseShoppingCartActivity;
import com.welsaza.android.wuerth.wuerthapp.views.login.LoginFragment;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;

import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The cart's jobs against the stand-in server: put products in, change an amount, remove a line. */
/** A tall screen, so that every line of a long cart is laid out. */
@Config(qualifiers = "w411dp-h2000dp")
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {
    @After
    public void endSession() {
        // JUnit runs this after every test, including a failed one, so a session or screen left by
        // one test never reaches the next.
        AppStart.reset();
    }

    /** The latest showing dialog whose view passes the test, or null; dialogs of earlier steps may still show. */
    static View dialog(Predicate<View> has) {
        // Skipping none means every dialog shown during the test is a candidate.
        return dialog(0, has);
    }

    /** The same among the dialogs shown after the first {@code skipped}. */
    private static View dialog(int skipped, Predicate<View> has) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The list is walked from the newest dialog down to index skipped. If three dialogs were
        // shown before a step, skipped is 3 and only indices 3 and up are looked at. The newest
        // match wins, and a dismissed dialog is passed over by the isShowing check.
        for (int i = shown.size() - 1; i >= skipped; i--) {
            if (shown.get(i).isShowing() && has.test(shown.get(i).getWindow().getDecorView())) {
                return shown.get(i).getWindow().getDecorView();
            }
        }
        return null;
    }

    /** The latest showing dialog that shows the text, or null. */
    static View dialog(String text) {
        return dialog(view -> byText(view, text) != null);
    }

    /**
     * Taps the line, then the entry of its menu. The list may be laid out anew as the cart's answer
     * arrives: a tap on a line gone by then is tapped again.
     */
    static void menu(RecyclerView lines, String line, String entry) {
        // Dialogs already in the shown list count as earlier, so a menu left open by a previous
        // step cannot be taken for this line's menu.
        int earlier = ShadowDialog.getShownDialogs().size();
        Predicate<View> menu = view -> byText(view, entry) != null;
        AppStart.until("the line's menu", () -> {
            // A tap is sent only while no new menu is showing and the line is currently laid out.
            // Each poll sends at most one tap, and a line not bound at that moment waits for the
            // next poll.
            if (dialog(earlier, menu) == null && byText(lines, line) != null) {
                tap(lines, line);
            }
            return dialog(earlier, menu) != null;
        });
        // The entry is tapped in the same dialog the wait found, the newest one shown after
        // earlier.
        tap(dialog(earlier, menu), entry);
    }

    /**
     * Opens the cart screen and waits for its lines: the cart's answer hides the loading view (and
     * the template button when the cart is empty).
     */
    static FragmentActivity cart(MainActivity main) {
        FragmentActivity host = AppStart.open(main, MainActivity::resetFilters);
        // All three conditions must hold on one poll: the cart title is shown, a CartFragment is
        // attached, and its loadingView is GONE. Without the last one, the lines could be read
        // before the cart's answer replaced them.
        AppStart.until("the cart", () -> AppStart.texts(host).contains(LocalizedStrings.translate("cart_title")) && AppStart.find(host, CartFragment.class) != null
                && AppStart.find(host, CartFragment.class).requireView().findViewById(R.id.loadingView).getVisibility() == View.GONE);
        return host;
    }

    @Test
    public void fastEntrySuggestsAProductNumberTypedWithItsSpace() {
        // cart() returns only after the loading view is gone, so the query below goes to a cart
        // that has finished loading.
        FragmentActivity host = cart(AppStart.startLoggedIn());
        // The number as the shop writes it, space included.
        AppStart.find(host, CartFragment.class).onQueryChanged("0700 0001");
        com.mypopsy.widget.FloatingSearchView search = host.findViewById(R.id.fastEntrySearch);
        // The suggestions count only once the search view's adapter is a ListAdapter whose current
        // list holds a SearchDisplayItem titled as the product. Every item in that list is cast to
        // SearchDisplayItem.
        AppStart.until("the product's suggestion", () -> search.getAdapter() instanceof ListAdapter
                && ((ListAdapter<?, ?>) search.getAdapter()).getCurrentList().stream().anyMatch(item ->
                        "Holzschraube 4x40".equals(((com.torlera.core.models.views.SearchDisplayItem) item).getTitle())));
    }

    @Test
    public void productsGoInAtTheServersPricesAndLinesChangeAndGo() {
        MainActivity main = AppStart.startLoggedIn();
        FragmentActivity detail = AppStart.open(main, a -> a.showDocument(ProductDetailState.ofProductNumber("0700 0001")));
        // The add button is waited for until it is both present and enabled, since tapping a
        // disabled button would do nothing and the wait below would time out.
        AppStart.until("the product", () -> AppStart.texts(detail).stream().anyMatch(text -> text.startsWith(AppStart.text("last_order_details_short_text", "")))
                && byText(detail.getWindow().getDecorView(), LocalizedStrings.translate("productdetail_addToCart")) != null
                && byText(detail.getWindow().getDecorView(), LocalizedStrings.translate("productdetail_addToCart")).isEnabled());
        tap(detail.getWindow().getDecorView(), LocalizedStrings.translate("productdetail_addToCart"));
        // A text of exactly "1" or "2" on the product screen is taken as the sign that the add
        // went through. Either count is accepted.
        AppStart.until("the product in the cart", () -> AppStart.texts(detail).contains("1") || AppStart.texts(detail).contains("2"));

        FragmentActivity host = cart(AppStart.back());
        AppStart.find(host, CartFragment.class).onQuerySubmitted("0700 1501");
        AppStart.until("both lines", () -> AppStart.texts(host).contains("Holzschraube 4x40") && AppStart.texts(host).contains("Pressfitting 15 mm"));

        // A line's menu: the amount picker sets 4 packaging units, priced by the server.
        RecyclerView lines = host.findViewById(R.id.recyclerView);
        // The amount entry is reached through the line's menu, and the picker dialog is then told
        // apart from the menu by its heading view.
        menu(lines, "Pressfitting 15 mm", LocalizedStrings.translate("cart_item_change_amount"));
        AppStart.until("the amount picker", () -> dialog(view -> view.findViewById(R.id.heading) != null) != null);
        View picker = dialog(view -> view.findViewById(R.id.heading) != null);
        ((NumberPicker) AppStart.first(picker, NumberPicker.class)).setValue(4);
        // The picker's value of 4 is set directly, and then the click on the heading view takes
        // it.
        picker.findViewById(R.id.heading).performClick();
        // €15.80 is the text the server's answer must bring for the line at the new amount. Until
        // it appears, the old price is still shown.
        AppStart.until("the new amount", () -> AppStart.texts(host).contains("€15.80"));

        // Removing the other line.
        menu(lines, "Holzschraube 4x40", LocalizedStrings.translate("cart_item_delete"));
        AppStart.until("the question", () -> dialog(LocalizedStrings.translate("cart_item_delete_positive")) != null);
        // The positive answer is tapped inside the newest dialog that shows it, not in the line's
        // menu.
        tap(dialog(LocalizedStrings.translate("cart_item_delete_positive")), LocalizedStrings.translate("cart_item_delete_positive"));
        AppStart.until("the line gone", () -> !AppStart.texts(host).contains("Holzschraube 4x40"));
        assertTrue(AppStart.texts(host).contains("Pressfitting 15 mm"));
        assertFalse(AppStart.texts(host).contains("Holzschraube 4x40"));
    }

    @Test
    public void aPackagingUnitsEanGoesInAsThatUnitAndEachLineShowsItsStock() {
        FragmentActivity host = cart(AppStart.startLoggedIn());
        // The EAN of the fitting's 10-pack: ten pieces at the scale price of ten, 3.55 each.
        AppStart.find(host, CartFragment.class).onQuerySubmitted("4011232015010");
        AppStart.until("the pack's line", () -> AppStart.texts(host).containsAll(List.of("Pressfitting 15 mm", "€35.50", "Sofort lieferbar")));
        // A product with no stock.
        AppStart.find(host, CartFragment.class).onQuerySubmitted("0700 0003");
        AppStart.until("the line out of stock", () -> AppStart.texts(host).containsAll(List.of("Holzschraube 5x50", "Nicht auf Lager")));
    }

    @Test
    public void aQuoteGoesIntoTheCartAtTheQuotesPrices() {
        MainActivity main = AppStart.startLoggedIn();
        FragmentActivity quotes = AppStart.open(main, MainActivity::goBack);
        RecyclerView list = quotes.findViewById(R.id.recyclerView);
        AppStart.until("the quotations", () -> AppStart.texts(list).contains("€193.00"));
        AppStart.row(list, "€193.00").findViewById(R.id.actionButton).performClick();
        AppStart.dialog(MaterialDialog.class).getActionButton(DialogAction.POSITIVE).performClick();
        // The screen's pause drops a request still under way: the cart is made before it is left.
        ListAdapter<QuotationOverviewDisplayItem, ?> rows = (ListAdapter<QuotationOverviewDisplayItem, ?>) list.getAdapter();
        AppStart.until("the cart from the quote", () -> rows.getCurrentList().stream()
                .anyMatch(quote -> quote.getCartItemState() == QuotationOverviewDisplayItem.AddToCartState.SUCCESS));
        // When the quotes opened inside main itself, the cart is opened from main. Otherwise,
        // going back returns to the activity the cart is opened from.
        FragmentActivity host = cart(quotes == main ? main : AppStart.back());
        AppStart.until("the quote's lines", () -> AppStart.texts(host).contains("Duebel 8x40") && AppStart.texts(host).contains("€175.00"));
    }

    @Test
    public void theRemoteAndTheLocalCartAreMergedAtTheLogin() {
        // Both tests share twoCarts and differ only in the chooser button that is clicked.
        FragmentActivity merged = twoCarts(R.id.chooseCartMerge);
        AppStart.until("both carts' lines", () -> AppStart.texts(merged).contains("Pressfitting 15 mm") && AppStart.texts(merged).contains("Holzschraube 4x40"));
    }

    @Test
    public void thePhonesCartReplacesTheRemoteOneAtTheLogin() {
        FragmentActivity replaced = twoCarts(R.id.chooseCartLocal);
        AppStart.until("the phone's line alone", () -> AppStart.texts(replaced).contains("Holzschraube 4x40")
                && !AppStart.texts(replaced).contains("Pressfitting 15 mm"));
    }

    /**
     * A line in the remote cart; the session ends and a line goes into the phone's cart; at the
     * next login the chooser's choice is tapped. The cart screen after it.
     */
    private static FragmentActivity twoCarts(int choice) {
        MainActivity main = AppStart.startLoggedIn();
        FragmentActivity host = cart(main);
        // The product goes into the cart while logged in, which makes it the remote cart's line.
        AppStart.find(host, CartFragment.class).onQuerySubmitted("0700 1501");
        AppStart.until("the remote line", () -> AppStart.texts(host).contains("Pressfitting 15 mm"));
        // The session ends; logged out, a product goes into the cart on the phone.
        SessionState.clearSession();
        // The same check as in the quote test: going back is needed only when the cart opened in
        // an activity other than main.
        FragmentActivity detail = AppStart.open(host == main ? main : AppStart.back(), a -> a.showDocument(ProductDetailState.ofProductNumber("0700 0001")));
        AppStart.until("the product", () -> AppStart.texts(detail).contains("Holzschraube 4x40")
                && byText(detail.getWindow().getDecorView(), LocalizedStrings.translate("productdetail_addToCart")) != null
                && byText(detail.getWindow().getDecorView(), LocalizedStrings.translate("productdetail_addToCart")).isEnabled());
        tap(detail.getWindow().getDecorView(), LocalizedStrings.translate("productdetail_addToCart"));
        // A text "1" on the product screen marks the logged-out add as done.
        AppStart.until("the local line", () -> AppStart.texts(detail).contains("1"));
        FragmentActivity login = AppStart.open(AppStart.back(), MainActivity::hideEmpty);
        AppStart.logIn(AppStart.find(login, LoginFragment.class), AppStart.USER, AppStart.PASSWORD);
        // A one-element array lets the lambda store the intent it found, since a lambda can only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        // getNextStartedActivity takes each recorded intent off the queue. Intents for other
        // activities are consumed and passed over until one targets ChooseShoppingCartActivity.
        AppStart.until("the chooser", () -> (started[0] = org.robolectric.Shadows.shadowOf(login).getNextStartedActivity()) != null
                && ChooseShoppingCartActivity.class.getName().equals(started[0].getComponent().getClassName()));
        // Robolectric records a started activity but does not launch it, so the chooser is built
        // by hand from the captured intent.
        ChooseShoppingCartActivity chooser = Robolectric.buildActivity(ChooseShoppingCartActivity.class, started[0]).setup().get();
        chooser.findViewById(choice).performClick();
        AppStart.until("the choice", chooser::isFinishing);
        // The login screen receives RESULT_OK for the chooser's intent, as it would when the
        // chooser returns. The cart choice itself was made by the button click above.
        org.robolectric.Shadows.shadowOf(login).receiveResult(started[0], android.app.Activity.RESULT_OK, null);
        AppStart.until("the login", login::isFinishing);
        return cart(AppStart.back());
    }
}
