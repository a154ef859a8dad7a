/*
 * Robolectric tests run the self-service store of branch "1401" from a logged-in start.
 * cartWithAScannedArticle feeds a barcode straight to FendeMexFragment, confirms the article sheet
 * and opens that branch's cart. The tests then apply coupons there or go on to the summary, which
 * showUrl opens, and place the order. The checkout settings, reached through setFieldValid("1401",
 * false), are tested with ask: each save brings up a MaterialDialog asking for one missing value.
 * AppStart.reset runs after each test.
 */
package com.welsaza.android.wuerth.wuerthapp.server;

import static com.welsaza.android.wuerth.wuerthapp.server.AppStart.find;
import static com.welsaza.android.wuerth.wuerthapp.server.AppStart.open;
import static com.welsaza.android.wuerth.wuerthapp.server.AppStart.tap;
import static com.welsaza.android.wuerth.wuerthapp.server.AppStart.texts;
import static com.welsaza.android.wuerth.wuerthapp.server.AppStart.until;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import app.fendemex.ArticleSheetDialog;
import app.fendemex.CartFragment;
import app.fendemex.CheckoutSettingsFragment;
import app.fendemex.FendeMexFragment;
import app.filter3.CartValidationView;
import app.filter3.CouponInputDialog;
import app.support.LocalizedStrings;
import app.support.ScanCodeFormat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The self-service store of branch 1401: scan an article, put it in the cart with a coupon, order it. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {
    @After
    public void endSession() {
        AppStart.reset();
    }

    @Test
    public void aScannedArticleIsOrderedWithACoupon() {
        MainActivity main = AppStart.startLoggedIn();
        FragmentActivity cart = cartWithAScannedArticle(main);
        // Calls the cart presenter directly with branch and code, skipping the coupon dialog that
        // aRefusedCouponShowsItsMessageInTheCart types into.
        find(cart, CartFragment.class).presenter.applyCoupon("1401", "WINTER10");
        until("the coupon", () -> texts(cart).contains("WINTER10"));
        // Leaves the cart so that the summary is opened from the main activity.
        AppStart.back();

        FragmentActivity summary = open(main, a -> a.showUrl("1401"));
        // The summary line carries article number, quantity and pack size in one text, and must
        // match it exactly.
        until("the summary", () -> texts(summary).contains("0700 0001 1 x 100 Holzschraube 4x40"));
        summary.findViewById(R.id.action_button).performClick();
        // The translated success title on the summary's screen means the order went through.
        until("the order", () -> texts(summary).contains(LocalizedStrings.translate("sag_order_success_title")));
    }

    /** The ordered store's success screen is headed by its thanks, with the delivery note's text below. */
    @Test
    public void theOrderSuccessIsHeadedByItsThanks() {
        MainActivity main = AppStart.startLoggedIn();
        // Only the cart's content matters here, so the returned activity is not used.
        cartWithAScannedArticle(main);
        AppStart.back();
        FragmentActivity summary = open(main, a -> a.showUrl("1401"));
        until("the summary", () -> texts(summary).contains("0700 0001 1 x 100 Holzschraube 4x40"));
        summary.findViewById(R.id.action_button).performClick();
        String thanks = LocalizedStrings.translate("sag_order_success_title");
        until("the order", () -> texts(summary).contains(thanks));
        View success = find(summary, app.fendemex.OrderSuccessFragment.class).requireView();
        // The thanks must sit in the success view's item_title, not just somewhere on the screen.
        org.junit.Assert.assertEquals(thanks, ((android.widget.TextView) success.findViewById(R.id.item_title)).getText().toString());
    }

    @Test
    public void theStoresCheckoutAsksForTheCostCentreAndOrderNumberTheCustomersServicesRequire() {
        MainActivity main = AppStart.startLoggedIn();
        // Passing false opens the checkout settings for the branch.
        FragmentActivity settings = open(main, a -> a.setFieldValid("1401", false));
        until("the checkout settings", () -> find(settings, CheckoutSettingsFragment.class) != null);
        // The customer's head cost unit is a list: the centres of the server's list.
        tap(ask(settings, LocalizedStrings.translate("scan_and_go_validate_checkout_cost_center_missing")).getRecyclerView(), "100 - Werkstatt");
        MaterialDialog number = ask(settings, LocalizedStrings.translate("scan_and_go_validate_checkout_order_number_missing"));
        number.getInputEditText().setText("BV Weinsberg");
        // The typed order number only counts once the dialog's positive button is pressed.
        number.getActionButton(DialogAction.POSITIVE).performClick();
        settings.findViewById(R.id.saveButton).performClick();
        // The store screen appearing is the sign that the settings were saved with both values
        // present.
        until("the store", () -> find(settings, FendeMexFragment.class) != null);
    }

    /** A row of the store's checkout settings shows its heading in the title and its value below. */
    @Test
    public void theStoresCheckoutSettingsShowEachRowsHeadingAsItsTitle() {
        FragmentActivity settings = open(AppStart.startLoggedIn(), a -> a.setFieldValid("1401", false));
        String heading = LocalizedStrings.translate("sco_checkout_costcenter_heading");
        until("the settings' rows", () -> find(settings, CheckoutSettingsFragment.class) != null
                && AppStart.byText(settings.getWindow().getDecorView(), heading) != null);
        // The view that shows the heading text must be the row's title_text view.
        org.junit.Assert.assertEquals(R.id.title_text, AppStart.byText(settings.getWindow().getDecorView(), heading).getId());
    }

    @Test
    public void aRefusedCouponShowsItsMessageInTheCart() {
        FragmentActivity cart = cartWithAScannedArticle(AppStart.startLoggedIn());
        // The coupon input is found as a view inside the cart's window, not as a separate dialog.
        View coupon = AppStart.first(cart.getWindow().getDecorView(), CouponInputDialog.class);
        ((EditText) AppStart.first(coupon, EditText.class)).setText("SOMMER5");
        // The first Button in the coupon view submits the code.
        AppStart.first(coupon, Button.class).performClick();
        // The refused code shows up in the cart's validation view; the wait also covers the time
        // before that view exists.
        until("the coupon's message", () -> AppStart.first(cart.getWindow().getDecorView(), CartValidationView.class) != null
                && texts(AppStart.first(cart.getWindow().getDecorView(), CartValidationView.class)).toString().contains("SOMMER5"));
    }

    /** Scans an article in branch 1401's store, puts it in the cart and opens the store's cart. */
    private static FragmentActivity cartWithAScannedArticle(MainActivity main) {
        FragmentActivity store = open(main, a -> a.showMessage("1401"));
        // The EAN-13 code goes straight to the fragment's barcode callback, so no camera is
        // involved.
        find(store, FendeMexFragment.class).onBarcodeRead("4011231000017", ScanCodeFormat.EAN_13);
        // The price on the article sheet shows that the scanned code was resolved to an article.
        until("the scanned article", () -> find(store, ArticleSheetDialog.class) != null
                && texts(find(store, ArticleSheetDialog.class).requireView()).contains("€12.00"));
        find(store, ArticleSheetDialog.class).requireView().findViewById(R.id.confirmButton).performClick();
        String added = LocalizedStrings.translate("article_cart_added");
        // The translated "added" message confirms the cart took the article before the store is
        // left.
        until("the article in the cart", () -> texts(store).contains(added));
        AppStart.back();

        // showTitle opens the cart of the same branch, which must now list the scanned article.
        FragmentActivity cart = open(main, a -> a.showTitle("1401"));
        until("the cart", () -> texts(cart).contains("Holzschraube 4x40"));
        return cart;
    }

    /** Saves the checkout settings and returns the dialog that asks for the missing value. */
    private static MaterialDialog ask(FragmentActivity settings, String question) {
        // Pressing save while a value is missing is what brings up the question dialog.
        settings.findViewById(R.id.saveButton).performClick();
        // Polls until AppStart.dialog returns a MaterialDialog whose view contains the question,
        // so an earlier dialog doesn't satisfy the wait.
        until(question, () -> texts(AppStart.dialog(MaterialDialog.class).getView()).contains(question));
        return AppStart.dialog(MaterialDialog.class);
    }
}
