/*
 * Runs the checkout and the address screens end to end from a logged-in main screen, through
 * package-level helpers that other tests reuse. checkout() fills the cart through CartFragment's
 * query, presses the action button and follows the started intent into a FullscreenActivity, where
 * item, choose and option find rows of the button list by CheckoutDisplayItem identifier. The
 * address tests use form, field, type and layout on the form's RecyclerView, and address on the
 * ShippingAddressFragment list. Some state outlives single steps: the phone database behind
 * DatabaseHelper, emptied after each test; Joda's fixed clock, restored in a finally block; and
 * PaymentSheet.nextResult, set just before a payment is sent.
 */
package com.welsaza.android.wuerth.wuerthapp.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.branch.PlantQrFragment;
import app.common2.DatabaseHelper;
import app.customercard.CustomerCardFragment;
import app.shipping.ShippingAddressFragment;
import app.support.LocalizedStrings;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.PaymentSheetResult;

import cart.CartFragment;

import checkout.payment.PaymentFragment;
import checkout.ui.CheckoutFragment;
import checkout.ui.DeliveryFragment;

import com.torlera.core.models.views.CheckoutDisplayItem;
import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.ShippingAddressRepositoryImpl;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.FullscreenActivity;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The checkout against the stand-in server: the order, its required fields, a payment not made. */
@Config(qualifiers = "w411dp-h2000dp")
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest {
    @After
    public void endSession() {
        AppStart.reset();
        // The migration tests count the table's rows (0 and 1), so any row left from an earlier
        // test would throw those counts off.
        phoneAddresses().clear();
    }

    /** The addresses an earlier version of the app kept on the phone (its database's shippingAddress table). */
    static ShippingAddressRepositoryImpl phoneAddresses() {
        // Each call wraps the DatabaseHelper instance for the running application in a new
        // repository, so rows inserted directly into the database and rows read here come from the
        // same database.
        return new ShippingAddressRepositoryImpl(DatabaseHelper.getInstance(RuntimeEnvironment.getApplication(), null));
    }

    static void idle(int times) throws InterruptedException {
        // Each round runs the main looper's pending work and then sleeps 50 ms, so 80 rounds give
        // work on other threads about 4 s to post its results back.
        for (int i = 0; i < times; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
    }

    /** The full-screen screen the host started, or the host. */
    static FragmentActivity follow(FragmentActivity host) {
        // getNextStartedActivity takes the intent off the shadow's queue, so it is consumed even
        // when it is not a full-screen start and the host is returned.
        Intent started = shadowOf(host).getNextStartedActivity();
        if (started != null && FullscreenActivity.class.getName().equals(started.getComponent().getClassName())) {
            // setup() drives the new activity through create, start and resume, so its fragments
            // exist before callers wait on them.
            return Robolectric.buildActivity(FullscreenActivity.class, started).setup().get();
        }
        return host;
    }

    /** The cart with one product, validated and taken to the checkout, which has loaded its options. */
    static FragmentActivity checkout(MainActivity main, String product, String name) {
        FragmentActivity host = CartJobsTest.cart(main);
        // The article number is submitted as a search query, and the wait on the product's name
        // shows the line has arrived in the cart.
        AppStart.find(host, CartFragment.class).onQuerySubmitted(product);
        AppStart.until("the line", () -> AppStart.texts(host).contains(name));
        host.findViewById(R.id.actionButton).performClick();
        // peek leaves the intent queued, so follow can still take it in the next line.
        AppStart.until("the checkout", () -> shadowOf(host).peekNextStartedActivity() != null);
        FragmentActivity checkout = follow(host);
        // The invoice row serves as the sign that the options list has been filled; the fragment
        // alone appears before its rows.
        AppStart.until("the checkout's options", () -> AppStart.find(checkout, CheckoutFragment.class) != null
                && item(checkout, "paymentTypeInvoice") >= 0);
        return checkout;
    }

    /** The position of the checkout's row with the identifier, or -1. */
    static int item(FragmentActivity checkout, String identifier) {
        ListView list = checkout.findViewById(R.id.buttonListView);
        // A missing list or adapter simply yields -1, so item can be polled inside until while the
        // screen is still inflating.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Adapter entries of other types are skipped; only a CheckoutDisplayItem with an equal
            // identifier counts.
            if (item instanceof CheckoutDisplayItem && identifier.equals(((CheckoutDisplayItem) item).getIdentifier())) {
                return i;
            }
        }
        return -1;
    }

    static void choose(FragmentActivity checkout, String identifier) {
        ListView list = checkout.findViewById(R.id.buttonListView);
        int position = item(checkout, identifier);
        // Callers pass identifiers the loaded list holds; the click goes through the list's item
        // listener as a user's tap would.
        list.performItemClick(null, position, position);
        // Runs the work the click posted, so the next choose or click sees the updated selection.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theCartBecomesAnOrderThatShowsInTheHistory() throws Exception {
        MainActivity main = AppStart.startLoggedIn();
        FragmentActivity checkout = checkout(main, "0700 1502", "Pressfitting 18 mm");
        // With the default options left as they are, the list button moves on to the payment step.
        checkout.findViewById(R.id.listButton).performClick();
        AppStart.until("the payment", () -> AppStart.find(checkout, PaymentFragment.class) != null);
        // The action button on the payment step sends the order; the delivery fragment appears
        // once the server accepted it.
        checkout.findViewById(R.id.actionButton).performClick();
        AppStart.until("the order", () -> AppStart.find(checkout, DeliveryFragment.class) != null);
        AppStart.until("the thanks", () -> AppStart.texts(checkout).contains(LocalizedStrings.translate("order_success_thanks")));
        // The history is reached from the main screen by MainActivity::showOffline, and a new
        // order shows its translated state there.
        FragmentActivity history = AppStart.open(AppStart.back(), MainActivity::showOffline);
        AppStart.until("the order in the history", () -> AppStart.texts(history).contains(LocalizedStrings.translate("order_state_new")));
    }

    @Test
    public void aMissingPhoneStopsAndACanceledCardPaymentCancelsTheOrder() throws Exception {
        MainActivity main = AppStart.startLoggedIn();
        FragmentActivity checkout = checkout(main, "0700 1501", "Pressfitting 15 mm");
        // Click and collect needs a phone number this user lacks, so the next step stops with the
        // missing-phone dialog instead of moving on.
        choose(checkout, "CAC");
        checkout.findViewById(R.id.listButton).performClick();
        AppStart.until("the checkout's error", () -> CartJobsTest.dialog(LocalizedStrings.translate("error_missing_phone_title")) != null);
        // Default delivery is chosen again so that the checkout can go on, now with the card
        // payment.
        choose(checkout, "DEFAULT");
        choose(checkout, "paymentTypeStripe");
        checkout.findViewById(R.id.listButton).performClick();
        AppStart.until("the payment", () -> AppStart.find(checkout, PaymentFragment.class) != null);
        checkout.findViewById(R.id.actionButton).performClick();
        // The payment sheet's stand-in answers "canceled": the order is cancelled on the server.
        idle(80);
        FragmentActivity history = AppStart.open(AppStart.back(), MainActivity::showOffline);
        AppStart.until("the cancelled order in the history",
                () -> AppStart.texts(history).contains(LocalizedStrings.translate("order_state_canceled")));
    }

    @Test
    public void theStandardDeliveryAndPaymentOptionsAreSelectable() {
        FragmentActivity checkout = checkout(AppStart.startLoggedIn(), "0700 1501", "Pressfitting 15 mm");
        choose(checkout, "CAC");
        choose(checkout, "paymentTypeStripe");
        // Both checks must hold together: choosing the payment must not clear the delivery option
        // chosen before it.
        AppStart.until("click and collect with a card payment", () -> option(checkout, "CAC").isChecked() && option(checkout, "paymentTypeStripe").isChecked());
        for (String id : new String[] {"DEFAULT", "CAC", "paymentTypeInvoice", "paymentTypeStripe"}) {
            // The identifier is the assertion's message, so a failure names the option whose style
            // differs.
            assertEquals(id, "radioTitleEnabled", option(checkout, id).getTitleStyle());
        }
    }

    /** The checkout's row with the identifier. */
    static CheckoutDisplayItem option(FragmentActivity checkout, String identifier) {
        // item returns -1 for an absent row, so callers ask only for identifiers already loaded.
        return (CheckoutDisplayItem) ((ListView) checkout.findViewById(R.id.buttonListView)).getAdapter().getItem(item(checkout, identifier));
    }

    @Test
    public void aShippingAddressIsDeleted() {
        // showEmptyState leads to the screen holding the ShippingAddressFragment, whose rows
        // address() reads.
        FragmentActivity screen = AppStart.open(AppStart.startLoggedIn(), MainActivity::showEmptyState);
        AppStart.until("the addresses", () -> address(screen) != null);
        address(screen).findViewById(R.id.deleteButton).performClick();
        // The delete is only carried out after the confirmation dialog's positive button.
        AppStart.dialog(MaterialDialog.class).getActionButton(DialogAction.POSITIVE).performClick();
        // The no-argument address looks for the account's existing street, so null means that row
        // has left the list.
        AppStart.until("the address gone", () -> address(screen) == null);
    }

    /** The address form that the addresses screen's add button opens. */
    private static FragmentActivity newAddress(FragmentActivity screen) {
        // Waiting for the existing address as well makes sure the list has loaded before the add
        // button is pressed.
        AppStart.until("the add button", () -> address(screen) != null && screen.findViewById(R.id.addButton).getVisibility() == android.view.View.VISIBLE);
        screen.findViewById(R.id.addButton).performClick();
        return form(screen);
    }

    @Test
    public void aShippingAddressIsCreatedAndChanged() {
        FragmentActivity screen = AppStart.open(AppStart.startLoggedIn(), MainActivity::showEmptyState);
        FragmentActivity form = newAddress(screen);
        type(form, "Name *", "Lager Heilbronn");
        type(form, "Strasse *", "Hafenstr. 9");
        type(form, "PLZ *", "74076");
        type(form, "Ort *", "Heilbronn");
        type(form, "Land *", "DE");
        form.findViewById(R.id.submitButton).performClick();
        // The form finishes itself only after a successful submit, so isFinishing is the sign that
        // the server took the address.
        AppStart.until("the form closed", form::isFinishing);
        // The list is opened again from the main screen so that it shows the addresses as they are
        // after the change.
        FragmentActivity list = AppStart.open(AppStart.back(), MainActivity::showEmptyState);
        AppStart.until("the new address", () -> address(list, "Hafenstr. 9") != null);
        address(list, "Hafenstr. 9").findViewById(R.id.editButton).performClick();
        // The edit button starts the same form as the add button, filled with the row's values, so
        // only the street is typed again.
        FragmentActivity edit = form(list);
        type(edit, "Strasse *", "Hafenstr. 11");
        edit.findViewById(R.id.submitButton).performClick();
        AppStart.until("the form closed", edit::isFinishing);
        FragmentActivity changed = AppStart.open(AppStart.back(), MainActivity::showEmptyState);
        AppStart.until("the changed address", () -> address(changed, "Hafenstr. 11") != null);
    }

    @Test
    public void anAddressWithoutItsStreetMarksTheStreet() {
        FragmentActivity screen = AppStart.open(AppStart.startLoggedIn(), MainActivity::showEmptyState);
        FragmentActivity form = newAddress(screen);
        type(form, "Name *", "Lager Heilbronn");
        type(form, "PLZ *", "74076");
        type(form, "Ort *", "Heilbronn");
        type(form, "Land *", "DE");
        form.findViewById(R.id.submitButton).performClick();
        // The missing street must be marked on its own input layout, while the filled name stays
        // without an error and the form stays open.
        AppStart.until("the street marked", () -> layout(form, "Strasse *").getError() != null);
        assertEquals(null, layout(form, "Name *").getError());
        assertEquals(false, form.isFinishing());
    }

    static com.google.android.material.textfield.TextInputLayout layout(FragmentActivity form, String hint) {
        // The EditText sits in the layout's inner frame, so its input layout is two parents up.
        return (com.google.android.material.textfield.TextInputLayout) field(form, hint).getParent().getParent();
    }

    /** The address form the list started, once its fields have loaded. */
    static FragmentActivity form(FragmentActivity list) {
        AppStart.until("the form", () -> shadowOf(list).peekNextStartedActivity() != null);
        FragmentActivity form = follow(list);
        // Rows are bound after the activity starts, so the form counts as ready once the country
        // row exists.
        AppStart.until("the fields", () -> field(form, "Land *") != null);
        return form;
    }

    /** The form's field with the hint, or null. */
    static android.widget.EditText field(FragmentActivity form, String hint) {
        RecyclerView fields = form.findViewById(R.id.recyclerView);
        for (int i = 0; fields != null && i < fields.getChildCount(); i++) {
            // Every child of the form's list is taken to be a TextInputLayout, and only rows
            // already laid out are seen.
            com.google.android.material.textfield.TextInputLayout row = (com.google.android.material.textfield.TextInputLayout) fields.getChildAt(i);
            // String.valueOf turns a missing hint into the text "null", which no field's hint
            // equals.
            if (hint.contentEquals(String.valueOf(row.getHint()))) {
                return row.getEditText();
            }
        }
        return null;
    }

    static void type(FragmentActivity form, String hint, String text) {
        field(form, hint).setText(text);
    }

    static android.view.View address(FragmentActivity screen) {
        return address(screen, "Am Bahnhof 3");
    }

    /** The address list's row that shows the text, or null. */
    static android.view.View address(FragmentActivity screen, String text) {
        ShippingAddressFragment addresses = AppStart.find(screen, ShippingAddressFragment.class);
        // Stays null until both the fragment and its view exist, so the method can be polled while
        // the screen loads.
        RecyclerView list = addresses == null || addresses.getView() == null ? null : addresses.getView().findViewById(R.id.recyclerView);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            // A row's texts are joined with spaces, so the search text may sit within any one of
            // them.
            if (String.join(" ", AppStart.texts(list.getChildAt(i))).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The main screen with the data file's second user logged in, who has a budget and cost centres on cart lines. */
    static MainActivity startAsSecondUser() {
        return AppStart.startAs("s.vogt", "45612378", "2", "+491719876543", "Vogt#2024");
    }

    @Test
    public void aCartLineGetsACostCentre() {
        FragmentActivity host = CartJobsTest.cart(startAsSecondUser());
        AppStart.find(host, CartFragment.class).onQuerySubmitted("0700 1501");
        AppStart.until("the line", () -> AppStart.texts(host).contains("Pressfitting 15 mm"));
        // Opens the line's menu and picks the cost-centre entry, which lists the user's cost
        // centres in a dialog.
        CartJobsTest.menu(host.findViewById(R.id.recyclerView), "Pressfitting 15 mm", LocalizedStrings.translate("cart_item_costcenter"));
        AppStart.until("the cost centres", () -> CartJobsTest.dialog("4711 - Baustelle Nord") != null);
        AppStart.tap(CartJobsTest.dialog("4711 - Baustelle Nord"), "4711 - Baustelle Nord");
        AppStart.until("the line's cost centre", () -> AppStart.row(host.findViewById(R.id.recyclerView), "Pressfitting 15 mm") != null
                && AppStart.texts(AppStart.row(host.findViewById(R.id.recyclerView), "Pressfitting 15 mm")).contains("4711"));
    }

    @Test
    public void aCartAboveTheBudgetLeftIsNotCheckedOut() {
        FragmentActivity host = CartJobsTest.cart(startAsSecondUser());
        AppStart.find(host, CartFragment.class).onQuerySubmitted("0700 1501");
        AppStart.until("the line", () -> AppStart.texts(host).contains("Pressfitting 15 mm"));
        host.findViewById(R.id.actionButton).performClick();
        // The error text is built from the message key with the budget left, 3.00 formatted as an
        // EUR amount, so it matches the screen's text exactly.
        AppStart.until("the budget's error", () -> AppStart.texts(host).contains(AppStart.text("error_budgeting_message", LocalizedStrings.formatCurrency("EUR").format(3.0))));
        // No started activity means the cart never went on to the checkout.
        assertEquals(null, shadowOf(host).peekNextStartedActivity());
    }

    @Test
    public void theBudgetLeftCountsTheOpenOrdersThoughTheHistoryWasOpenedFirst() {
        // The customer's history, opened first, holds its past orders, a delivered one among them.
        MainActivity main = startAsSecondUser();
        AppStart.open(main, MainActivity::showOffline);
        // This amount belongs to the history's delivered order; once it shows, the history has
        // loaded before the cart is used.
        AppStart.until("the delivered order", () -> AppStart.texts(main).contains("€79.00"));
        FragmentActivity host = CartJobsTest.cart(main);
        AppStart.find(host, CartFragment.class).onQuerySubmitted("0899 300 331");
        AppStart.until("the line", () -> AppStart.texts(host).contains("Kapselgehoerschutz Komfort"));
        // 2.50 within the budget of 3.00 that no open order lessens: on to the checkout.
        host.findViewById(R.id.actionButton).performClick();
        AppStart.until("the checkout", () -> shadowOf(host).peekNextStartedActivity() != null);
    }

    @Test
    public void aSameDayOrderIsTakenBeforeTheLastOrderTimeAndRefusedAfterIt() {
        FragmentActivity checkout = checkout(AppStart.startLoggedIn(), "0700 1501", "Pressfitting 15 mm");
        // The app's clock (Joda's) on a weekday; the data file's same-day branch takes orders until 12:00.
        org.joda.time.LocalDate day = new org.joda.time.LocalDate();
        // Joda numbers Saturday 6 and Sunday 7, so a Saturday moves on two days and a Sunday one
        // day, both to Monday.
        while (day.getDayOfWeek() >= org.joda.time.DateTimeConstants.SATURDAY) {
            day = day.plusDays(1);
        }
        try {
            // 15:00 lies after the 12:00 cut-off, so the same-day option must be refused.
            org.joda.time.DateTimeUtils.setCurrentMillisFixed(day.toDateTime(new org.joda.time.LocalTime(15, 0)).getMillis());
            choose(checkout, "SADA");
            checkout.findViewById(R.id.listButton).performClick();
            // The expected message is built like the screen's: the translated pattern with 12:00
            // printed in the locale's short time format.
            String tooLate = java.text.MessageFormat.format(LocalizedStrings.translate("error_sameday_too_late_message"),
                    org.joda.time.format.DateTimeFormat.shortTime().print(new org.joda.time.LocalTime(12, 0)));
            AppStart.until("the too-late message", () -> CartJobsTest.dialog(tooLate) != null);
            AppStart.dialog(MaterialDialog.class).getActionButton(DialogAction.POSITIVE).performClick();
            // 10:00 lies before the cut-off, so the same list-button click now reaches the
            // payment.
            org.joda.time.DateTimeUtils.setCurrentMillisFixed(day.toDateTime(new org.joda.time.LocalTime(10, 0)).getMillis());
            checkout.findViewById(R.id.listButton).performClick();
            // The server's timeframe holds the clock and its same-day branch stocks the article.
            AppStart.until("the payment", () -> AppStart.find(checkout, PaymentFragment.class) != null);
            checkout.findViewById(R.id.actionButton).performClick();
            AppStart.until("the thanks", () -> AppStart.texts(checkout).contains(LocalizedStrings.translate("order_success_thanks")));
        } finally {
            // Restored in finally so that a failing wait does not leave later tests with a frozen
            // clock.
            org.joda.time.DateTimeUtils.setCurrentMillisSystem();
        }
    }

    @Test
    public void aCustomerWhoMustConfirmTheTermsAcceptsThemAndTheOrderGoesOn() {
        // The data file's user whose login settings ask for the terms' confirmation.
        FragmentActivity host = CartJobsTest.cart(AppStart.startAs("t.wagner", "45612378", "4", "+491715550456", "Wagner#2024"));
        AppStart.find(host, CartFragment.class).onQuerySubmitted("0700 1501");
        AppStart.until("the line", () -> AppStart.texts(host).contains("Pressfitting 15 mm"));
        host.findViewById(R.id.actionButton).performClick();
        AppStart.until("the terms' notice", () -> CartJobsTest.dialog(LocalizedStrings.translate("agb_message_title")) != null);
        // Confirming the terms notice opens the terms screen; open returns that screen, and the
        // cast requires the cart's host to be the main activity.
        FragmentActivity terms = AppStart.open((MainActivity) host,
                screen -> AppStart.dialog(MaterialDialog.class).getActionButton(DialogAction.POSITIVE).performClick());
        terms.findViewById(R.id.acceptAgb).performClick();
        AppStart.until("the terms to close", terms::isFinishing);
        // The cart comes back and goes on to the checkout.
        MainActivity cart = AppStart.back();
        AppStart.until("the checkout", () -> shadowOf(cart).peekNextStartedActivity() != null);
        FragmentActivity checkout = follow(cart);
        AppStart.until("the checkout's options", () -> AppStart.find(checkout, CheckoutFragment.class) != null
                && item(checkout, "paymentTypeInvoice") >= 0);
    }

    @Test
    public void aCompletedCardPaymentEndsWithTheOrderTaken() {
        FragmentActivity checkout = checkout(AppStart.startLoggedIn(), "0700 1502", "Pressfitting 18 mm");
        choose(checkout, "paymentTypeStripe");
        checkout.findViewById(R.id.listButton).performClick();
        AppStart.until("the payment", () -> AppStart.find(checkout, PaymentFragment.class) != null);
        // The payment sheet's stand-in answers this once: the card payment completes.
        PaymentSheet.nextResult = PaymentSheetResult.Completed.INSTANCE;
        checkout.findViewById(R.id.actionButton).performClick();
        AppStart.until("the thanks", () -> AppStart.texts(checkout).contains(LocalizedStrings.translate("order_success_thanks")));
        FragmentActivity history = AppStart.open(AppStart.back(), MainActivity::showOffline);
        AppStart.until("the order in the history", () -> AppStart.texts(history).contains(LocalizedStrings.translate("order_state_new")));
    }

    @Test
    public void aBuyBoxOrderGivesItsLockerCode() {
        MainActivity main = AppStart.startLoggedIn();
        FragmentActivity history = AppStart.open(main, MainActivity::showOffline);
        AppStart.until("the BuyBox order", () -> AppStart.row(history.getWindow().getDecorView(), "€14.00") != null);
        // The long press on this order's row is what opens the locker code's fragment.
        AppStart.row(history.getWindow().getDecorView(), "€14.00").performLongClick();
        AppStart.until("the locker code", () -> AppStart.find(history, PlantQrFragment.class) != null);
    }

    @Test
    public void theCustomerCardOpensAsAWalletPass() throws Exception {
        FragmentActivity screen = AppStart.open(AppStart.startLoggedIn(), MainActivity::hideDetails);
        AppStart.until("the customer card", () -> AppStart.find(screen, CustomerCardFragment.class) != null
                && AppStart.find(screen, CustomerCardFragment.class).getView() != null);
        // The card's button starts the wallet pass; the activity it starts is then checked for its
        // type.
        AppStart.find(screen, CustomerCardFragment.class).requireView().findViewById(app.ids.view.ViewIds.BUTTON).performClick();
        AppStart.until("the wallet pass", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent pass = shadowOf(screen).getNextStartedActivity();
        // The pass's MIME type, then the written file: a zip whose first entry is pass.json.
        assertEquals("application/vnd.apple.pkpass", pass.getType());
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.FileInputStream(new java.io.File(screen.getExternalFilesDir(null), "pass.pkpass")))) {
            assertEquals("pass.json", zip.getNextEntry().getName());
        }
    }

    /**
     * The address kept on the phone, then the cart's checkout, which offers to take it to the server:
     * the prompt is confirmed, the address chosen and migrated. Gives the migration's screen.
     */
    static FragmentActivity migrate(String name, String street) {
        ContentValues kept = new ContentValues();
        kept.put("name", name);
        // A null street is put as a null value, which is how the rejection test gets a kept
        // address without a street.
        kept.put("street", street);
        kept.put("zip", "74172");
        kept.put("city", "Neckarsulm");
        kept.put("country", "DE");
        // Written straight into the shippingAddress table, where the app finds it as an address
        // kept on the phone.
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication(), null).getWritableDatabase().insert("shippingAddress", null, kept);
        FragmentActivity host = CartJobsTest.cart(AppStart.startLoggedIn());
        AppStart.find(host, CartFragment.class).onQuerySubmitted("0700 1501");
        AppStart.until("the line", () -> AppStart.texts(host).contains("Pressfitting 15 mm"));
        host.findViewById(R.id.actionButton).performClick();
        // With an address on the phone, the action button starts the migration screen instead of
        // the checkout.
        AppStart.until("the migration", () -> shadowOf(host).peekNextStartedActivity() != null);
        FragmentActivity migration = follow(host);
        AppStart.until("the kept address", () -> AppStart.row(migration.getWindow().getDecorView(), name) != null);
        // The prompt is confirmed first; only then is the kept row tapped and the migrate button
        // pressed.
        AppStart.dialog(MaterialDialog.class).getActionButton(DialogAction.POSITIVE).performClick();
        AppStart.tap(migration.findViewById(R.id.recyclerView), name);
        migration.findViewById(R.id.migrateButton).performClick();
        return migration;
    }

    @Test
    public void anAddressKeptOnThePhoneBecomesAServerAddressAtTheCheckout() {
        FragmentActivity migration = migrate("Lager Neckarsulm", "Binswanger Str. 5");
        AppStart.until("the migration's end", migration::isFinishing);
        // A successful migration removes the phone's copy, leaving the table empty.
        assertEquals(0, phoneAddresses().getAddresses().length);
        FragmentActivity list = AppStart.open(AppStart.back(), MainActivity::showEmptyState);
        AppStart.until("the server's new address", () -> address(list, "Binswanger Str. 5") != null);
    }

    @Test
    public void aKeptAddressTheServerRejectsStaysOnThePhoneAndOpensInTheForm() {
        // No street: the server's address config requires one.
        FragmentActivity migration = migrate("Lager Neckarsulm", null);
        AppStart.until("the failure notice", () -> CartJobsTest.dialog(LocalizedStrings.translate("shipping_address_migration_failed_title")) != null);
        AppStart.dialog(MaterialDialog.class).getActionButton(DialogAction.POSITIVE).performClick();
        FragmentActivity form = form(migration);
        // The form opens with the kept address's values, so its name field holds the kept name.
        assertEquals("Lager Neckarsulm", field(form, "Name *").getText().toString());
        // The rejected address is still the only row on the phone, a count that relies on
        // endSession emptying the table before.
        assertEquals(1, phoneAddresses().getAddresses().length);
    }
}
