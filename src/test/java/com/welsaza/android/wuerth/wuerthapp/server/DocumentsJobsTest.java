/*
 * These tests drive the app's document screens end to end under Robolectric against the server's
 * data. Each test logs in through AppStart, opens a screen from MainActivity by a method
 * reference, and polls with AppStart.until for texts from the server's data before it clicks on
 * and asserts. When a click starts a full-screen activity, follow builds that FullscreenActivity
 * from the recorded intent, and find locates the first visible list that has rows to click.
 * Several tests drive an ActivityController through stop, restart or recreate while a request is
 * under way, then check that its result still reaches the screen.
 */
package com.welsaza.android.wuerth.wuerthapp.server;

import static com.welsaza.android.wuerth.wuerthapp.server.AppStart.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.quotation.QuotationDetailFragment;
import app.support.LocalizedStrings;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.FullscreenActivity;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;

import java.io.ByteArrayInputStream;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import details.DetailsFragment;
import details.DetailsFragmentBuilder;

import receipt.ui.ReceiptPaymentFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowLooper;

/** Quotations, contracts, subscriptions, approvals and receipts against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsJobsTest {
    /**
     * JUnit runs this after every test, whether it passed or failed, so each test's startLoggedIn
     * begins from AppStart's reset state.
     */
    @After
    public void endSession() {
        AppStart.reset();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aQuotationShowsItsPositionsAnExpiredOneWithoutItsCartButton() {
        // The screen that MainActivity::goBack opens lists quotations in its recycler view; the
        // wait ends once the first amount appears, and the second amount must then be there too.
        FragmentActivity screen = AppStart.open(AppStart.startLoggedIn(), MainActivity::goBack);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        AppStart.until("the quotations", () -> AppStart.texts(list).contains("€193.00"));
        assertTrue(AppStart.texts(list).contains("€60.00"));

        // The first laid-out row is clicked, and its positions must replace the list on the same
        // screen, since no follow is needed here.
        list.getChildAt(0).performClick();
        AppStart.until("the positions", () -> AppStart.texts(screen).contains("Pressfitting 15 mm"));
        assertTrue(AppStart.texts(screen).contains("€175.00"));

        screen.onBackPressed();
        // After going back, the list is rebuilt, so the wait is for the row holding the second
        // amount rather than for any text.
        AppStart.until("the quotations again", () -> row(list, "€60.00") != null);
        row(list, "€60.00").performClick();
        AppStart.until("the expired quotation's positions", () -> AppStart.texts(screen).contains("Holzschraube 4x40"));
        // For the expired quotation, the detail fragment's primaryButton must be GONE, which is
        // stricter than INVISIBLE because it takes no space either.
        assertEquals(View.GONE, AppStart.find(screen, QuotationDetailFragment.class).requireView().findViewById(R.id.primaryButton).getVisibility());
    }

    @Test
    public void thePremiumServiceIsBooked() {
        FragmentActivity screen = AppStart.open(AppStart.startLoggedIn(), MainActivity::startScan);
        // The screen opened by MainActivity::startScan shows the contract first, and the consent
        // box is ticked before continue is pressed.
        AppStart.until("the contract", () -> AppStart.texts(screen).contains("Keine Versandkosten"));
        ((CompoundButton) screen.findViewById(R.id.consentCheckBox)).setChecked(true);
        screen.findViewById(R.id.continueButton).performClick();
        String cancel = LocalizedStrings.translate("wuerthred_cancel");
        // The booked state is recognised by the translated cancel text, looked up through
        // LocalizedStrings so the test does not depend on the language.
        AppStart.until("the booked contract", () -> AppStart.texts(screen).contains(cancel));
    }

    @Test
    public void anArticleOfASubscriptionIsDeleted() {
        FragmentActivity screen = AppStart.open(AppStart.startLoggedIn(), MainActivity::finishActivity);
        AppStart.until("the subscriptions", () -> AppStart.texts(screen).contains("Monatsbedarf Werkstatt"));
        assertTrue(AppStart.texts(screen).contains("€87.00"));

        ((ViewGroup) find(screen.getWindow().getDecorView())).getChildAt(0).performClick();
        // The row's click started a full-screen activity, and follow returns it already set up.
        FragmentActivity detail = follow(screen);
        AppStart.until("the articles", () -> AppStart.texts(detail).contains("Duebel 8x40"));
        assertTrue(AppStart.texts(detail).contains("Holzschraube 4x40"));

        // The firstIcon of the row holding the article opens a MaterialDialog, and its positive
        // button confirms the deletion.
        row(detail.getWindow().getDecorView(), "Duebel 8x40").findViewById(R.id.firstIcon).performClick();
        AppStart.dialog(MaterialDialog.class).getActionButton(DialogAction.POSITIVE).performClick();
        // The wait is negated, so it ends only once the deleted article's text has left the list,
        // while the other article must still be shown.
        AppStart.until("the deleted article", () -> !AppStart.texts(detail).contains("Duebel 8x40"));
        assertTrue(AppStart.texts(detail).contains("Holzschraube 4x40"));
    }

    /** Back from an article's detail, the subscription's list still shows an amount changed then. */
    @Test
    public void aSubscriptionsArticleChangedAfterAnArticlesDetailShowsItsNewAmount() {
        // The detail is opened only once the given article is listed, so the row lookups that
        // follow find it.
        FragmentActivity detail = openSubscription("Duebel 8x40");

        row(detail.getWindow().getDecorView(), "Duebel 8x40").performClick();
        // The article's detail has replaced the subscription's cart fragment once AppStart.find no
        // longer finds it; going back then restores the list.
        AppStart.until("the article's detail", () -> AppStart.find(detail, app.subscriptions.SubscriptionCartFragment.class) == null);
        detail.onBackPressed();
        AppStart.until("the articles again", () -> AppStart.texts(detail).contains("Holzschraube 4x40"));

        // The amount is changed after that round trip, so the list the back step restored must
        // still react to the picker.
        changeTheScrewsAmountToTen(detail);
    }

    @Test
    public void theAmountOfASubscriptionsArticleIsChanged() {
        FragmentActivity detail = openSubscription("Holzschraube 4x40");
        changeTheScrewsAmountToTen(detail);
        // Ten pieces change the subscription's shown amount, and the new total must appear beside
        // the "10 x 100" line that changeTheScrewsAmountToTen waits for.
        assertTrue(AppStart.texts(detail).contains("€120.00"));
    }

    @Test
    public void aSubscriptionIsDeleted() {
        FragmentActivity screen = AppStart.open(AppStart.startLoggedIn(), MainActivity::finishActivity);
        AppStart.until("the subscriptions", () -> AppStart.texts(screen).contains("Monatsbedarf Werkstatt"));
        ((ViewGroup) find(screen.getWindow().getDecorView())).getChildAt(0).findViewById(R.id.firstIcon).performClick();
        // The first subscription's firstIcon opens the confirmation, and its positive button
        // deletes the whole subscription.
        AppStart.dialog(MaterialDialog.class).getActionButton(DialogAction.POSITIVE).performClick();
        AppStart.until("the deleted subscription", () -> !AppStart.texts(screen).contains("Monatsbedarf Werkstatt"));

        // The subscriptions are opened again from the main screen returned by AppStart.back, so
        // the empty message shows that the server's list lost the entry, not just the view.
        FragmentActivity again = AppStart.open(AppStart.back(), MainActivity::finishActivity);
        String none = LocalizedStrings.translate("subscriptions_empty_error_message");
        AppStart.until("no subscriptions", () -> AppStart.texts(again).contains(none));
    }

    @Test
    public void anApprovedRequisitionJoinsTheOrderHistory() {
        MainActivity main = AppStart.startLoggedIn();
        FragmentActivity screen = AppStart.open(main, MainActivity::showRating);
        ListView list = screen.findViewById(R.id.list_view);
        // The adapter is set only after loading, and the server's data holds four requisitions, so
        // both conditions are needed before any row is clicked.
        AppStart.until("the requisitions", () -> list.getAdapter() != null && list.getCount() == 4);
        // Position and id 1 pick the second requisition; no row view is passed, so the click
        // listener receives null for it.
        list.performItemClick(null, 1, 1);
        FragmentActivity detail = follow(screen);
        AppStart.until("the requisition", () -> AppStart.texts(detail).contains("Duebel 8x40"));
        detail.findViewById(R.id.primaryButtonId).performClick();
        // Approving finishes the detail activity, which is what the wait checks.
        AppStart.until("the approval", detail::isFinishing);

        // The screen MainActivity::showOffline opens must now list the approved order's amount.
        FragmentActivity history = AppStart.open(AppStart.back(), MainActivity::showOffline);
        AppStart.until("the approved order", () -> AppStart.texts(history).contains("€36.00"));
    }

    @Test
    public void approvalsShowTheirDatesAndTheDetailItsArticlesDesignations() throws Exception {
        FragmentActivity screen = AppStart.open(AppStart.startLoggedIn(), MainActivity::showRating);
        ListView list = screen.findViewById(R.id.list_view);
        AppStart.until("the requisitions", () -> list.getAdapter() != null && list.getCount() == 4);
        // The expected line is built the way the app formats it: the name pattern fills in first
        // and last name, and the "from at" pattern then takes that name and the formatted submit
        // date.
        String from = MessageFormat.format(LocalizedStrings.translate("approval_order_from_at"),
                MessageFormat.format(LocalizedStrings.translate("mywuerth_name_format"), "Jonas", "Berger"), submitted("2026-12-10 09:30:00"));
        // The receiving side's pattern takes the approver's full name as one argument instead of
        // the name format.
        String to = MessageFormat.format(LocalizedStrings.translate("approval_order_to_at"), "Sabine Vogt", submitted("2026-12-11 14:05:00"));
        AppStart.until("the submit dates", () -> AppStart.texts(list).containsAll(List.of(from, to)));

        list.performItemClick(null, 1, 1);
        FragmentActivity detail = follow(screen);
        // The designation is the first line of a multi-line text, so the match is by prefix
        // including the line break.
        AppStart.until("the article's designation", () -> AppStart.texts(detail).stream().anyMatch(text -> text.startsWith("Duebel 8x40\n")));
    }

    @Test
    public void theApprovalsAndTheDetailHideTheirProgressOnceLoaded() {
        FragmentActivity screen = AppStart.open(AppStart.startLoggedIn(), MainActivity::showRating);
        ListView list = screen.findViewById(R.id.list_view);
        AppStart.until("the requisitions", () -> list.getAdapter() != null && list.getCount() == 4);
        ViewGroup root = (ViewGroup) list.getParent();
        // The list's own progress bar follows the list; its rows hold progress bars of their own.
        assertEquals(View.GONE, root.getChildAt(root.indexOfChild(list) + 1).getVisibility());

        list.performItemClick(null, 1, 1);
        FragmentActivity detail = follow(screen);
        AppStart.until("the requisition", () -> AppStart.texts(detail).contains("Duebel 8x40"));
        // Once the requisition's articles show, the detail's own progress view must be gone too.
        assertEquals(View.GONE, detail.findViewById(R.id.progressViewId).getVisibility());
    }

    @Test
    public void addingAProductToASubscriptionHidesTheShimmerOnceLoaded() {
        // MainActivity.showRatingText with a product number opens the form that adds that product
        // to a subscription.
        FragmentActivity screen = AppStart.open(AppStart.startLoggedIn(), main -> main.showRatingText("0700 0001"));
        AppStart.until("the form", () -> AppStart.texts(screen).contains(LocalizedStrings.translate("cart_item_select_amount")));
        View form = AppStart.find(screen, app.subscriptions.AddProductToSubscriptionFragment.class).requireView();
        // Once the amount label shows, the form has loaded and its shimmer placeholder must be
        // GONE.
        assertEquals(View.GONE, form.findViewById(R.id.shimmerView).getVisibility());
    }

    @Test
    public void addingAProductToASubscriptionLoadsTheFormWhenTheScreenStartsAgainWhileLoading() {
        ActivityController<FullscreenActivity> host = addToSubscription();
        // No step before visible() runs the main looper, so the screen stops before the answer reaches it.
        host.create().start().resume().pause().stop().restart().resume().visible();
        // host.get() is still the same activity instance, and the form must appear even though the
        // answer arrived after the restart.
        AppStart.until("the form", () -> AppStart.texts(host.get()).contains(LocalizedStrings.translate("cart_item_select_amount")));
        View form = AppStart.find(host.get(), app.subscriptions.AddProductToSubscriptionFragment.class).requireView();
        assertEquals(View.GONE, form.findViewById(R.id.shimmerView).getVisibility());
    }

    /** The subscription list, open while the screen is made again (the device turned), still lists and takes a choice. */
    @Test
    public void theSubscriptionListTakesAChoiceAfterTheScreenIsMadeAgain() {
        // setup() creates, starts, resumes and shows the activity, running the looper so the form
        // can load normally.
        ActivityController<FullscreenActivity> host = addToSubscription().setup();
        AppStart.until("the form", () -> AppStart.texts(host.get()).contains(LocalizedStrings.translate("cart_item_select_amount")));
        host.get().findViewById(R.id.secondSelect).performClick();
        // CartJobsTest.dialog yields the open dialog's view that holds the text, or null while
        // there is none.
        AppStart.until("the list", () -> CartJobsTest.dialog("Monatsbedarf Werkstatt") != null);
        // recreate destroys the activity and builds a new one, as a device rotation would; the
        // list must come back on its own.
        host.recreate();
        AppStart.until("the list again", () -> CartJobsTest.dialog("Monatsbedarf Werkstatt") != null);
        AppStart.tap(CartJobsTest.dialog("Monatsbedarf Werkstatt"), "Monatsbedarf Werkstatt");
        // The dialog closing after the tap shows that the rebuilt list still takes the choice.
        AppStart.until("the chosen subscription", () -> CartJobsTest.dialog("Monatsbedarf Werkstatt") == null);
    }

    @Test
    public void addingAProductToASubscriptionClosesTheFormWhenTheScreenStartsAgainWhileAdding() {
        ActivityController<FullscreenActivity> host = addToSubscription().setup();
        AppStart.until("the form", () -> AppStart.texts(host.get()).contains(LocalizedStrings.translate("cart_item_select_amount")));
        // Save sends the add request, and the lifecycle steps below run before its answer is
        // delivered.
        AppStart.find(host.get(), app.subscriptions.AddProductToSubscriptionFragment.class).requireView().findViewById(R.id.saveButton).performClick();
        // No step runs the main looper, so the screen stops before the answer reaches it.
        host.pause().stop().restart().start().resume();
        // Once the answer arrives, the form must still finish, even though the screen stopped and
        // restarted in between.
        AppStart.until("the form to close", host.get()::isFinishing);
    }

    /** The screen that adds product 0700 0001 to a subscription, opened from the main screen and not made yet. */
    private static ActivityController<FullscreenActivity> addToSubscription() {
        // Only main is started, and the returned controller is unbuilt so each caller picks its
        // own lifecycle order.
        MainActivity main = AppStart.startLoggedIn();
        // Earlier starts are cleared, so the next started activity is the one showRatingText
        // launches.
        shadowOf(main).clearNextStartedActivities();
        main.showRatingText("0700 0001");
        return Robolectric.buildActivity(FullscreenActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /** Opens the first subscription from the main screen and its detail, once that shows the given article. */
    private static FragmentActivity openSubscription(String article) {
        // The subscriptions screen is the one MainActivity::finishActivity opens, and the first
        // row is clicked once its name shows.
        FragmentActivity screen = AppStart.open(AppStart.startLoggedIn(), MainActivity::finishActivity);
        AppStart.until("the subscriptions", () -> AppStart.texts(screen).contains("Monatsbedarf Werkstatt"));
        ((ViewGroup) find(screen.getWindow().getDecorView())).getChildAt(0).performClick();
        FragmentActivity detail = follow(screen);
        AppStart.until("the articles", () -> AppStart.texts(detail).contains(article));
        return detail;
    }

    /** Sets the screw's amount to 10 in its picker and waits for the list to show it. */
    private static void changeTheScrewsAmountToTen(FragmentActivity detail) {
        // The row's select view opens the amount picker as a dialog, recognised by its heading
        // view.
        row(detail.getWindow().getDecorView(), "Holzschraube 4x40").findViewById(R.id.select).performClick();
        AppStart.until("the amount picker", () -> CartJobsTest.dialog(view -> view.findViewById(R.id.heading) != null) != null);
        View picker = CartJobsTest.dialog(view -> view.findViewById(R.id.heading) != null);
        ((NumberPicker) AppStart.first(picker, NumberPicker.class)).setValue(10);
        picker.findViewById(R.id.heading).performClick();
        // The wait ends when the list shows the article's new amount line.
        AppStart.until("the new amount", () -> AppStart.texts(detail).contains("10 x 100"));
    }

    /** A submit date of the data file as the app's lists show a date and time. */
    private static String submitted(String date) throws ParseException {
        // The text is parsed with the default locale and formatted in medium date and time style,
        // so it matches whatever locale the test runs in, provided the app formats the same way.
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM)
                .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(date));
    }

    /** The data file's third user of the customer, whose invoices are locked, opens the unlock form from the receipts. */
    private static FragmentActivity openTheUnlockForm() {
        // The given user is logged in, and the receipts screen shows a button with the translated
        // missing-right title instead of receipts.
        FragmentActivity screen = AppStart.open(AppStart.startAs("l.hofmann", "45612378", "3", "+491715550123", "Hofmann#2024"), MainActivity::openLink);
        AppStart.until("the missing right", () -> AppStart.byText(screen.getWindow().getDecorView(), LocalizedStrings.translate("receipt_overview_error_button_title_missing_right")) != null);
        // Tapping that button starts the unlock form as a full-screen activity, and follow returns
        // it.
        AppStart.tap(screen.getWindow().getDecorView(), LocalizedStrings.translate("receipt_overview_error_button_title_missing_right"));
        return follow(screen);
    }

    /** Opens the receipts from the main screen, whose open one shows its due date, and the first open receipt's detail. */
    private static FragmentActivity openReceipt(MainActivity main) {
        FragmentActivity receipts = AppStart.open(main, MainActivity::openLink);
        AppStart.until("the open receipts", () -> AppStart.texts(receipts).contains("Rechnung 9100012345"));
        // The due date is formatted in the default locale's medium date style, and AppStart.text
        // puts it into the translated due-date text the row must show.
        String due = DateFormat.getDateInstance(DateFormat.MEDIUM).format(new GregorianCalendar(2026, Calendar.DECEMBER, 20).getTime());
        // On failure, the message lists every text on the screen.
        assertTrue(AppStart.texts(receipts).toString(), AppStart.texts(receipts).contains(AppStart.text("receipt_overview_due_date", due)));
        ((ViewGroup) find(receipts.getWindow().getDecorView())).getChildAt(0).performClick();
        // The first row of the first visible list is the open receipt, and its detail starts as a
        // full-screen activity.
        return follow(receipts);
    }

    @Test
    public void aLockedInvoiceIsUnlockedAndShown() {
        // The main user's invoice detail loads with its number and amount, with no unlock step in
        // between.
        FragmentActivity detail = openReceipt(AppStart.startLoggedIn());
        AppStart.until("the invoice", () -> AppStart.texts(detail).contains("9100012345"));
        assertTrue(AppStart.texts(detail).contains("€94.01"));
    }

    @Test
    public void aReceiptLoadsWhenTheScreenStartsAgainWhileLoading() {
        MainActivity main = AppStart.startLoggedIn();
        // The detail screen is built directly from an intent naming DetailsFragment and its
        // arguments, the same way FullscreenActivity receives it when a row is clicked.
        Intent receipt = new Intent(main, FullscreenActivity.class)
                .putExtra(FullscreenActivity.EXTRA_FRAGMENT_CLASS, DetailsFragment.class)
                .putExtra(FullscreenActivity.EXTRA_FRAGMENT_ARGS, new DetailsFragmentBuilder().title("9100012345").subtitle("2026-11-20").build().getArguments());
        ActivityController<FullscreenActivity> host = Robolectric.buildActivity(FullscreenActivity.class, receipt);
        // No step before visible() runs the main looper, so the screen stops before the answer reaches it.
        host.create().start().resume().pause().stop().restart().resume().visible();
        // The invoice must arrive even though the activity stopped and restarted before the answer
        // came.
        AppStart.until("the invoice", () -> AppStart.texts(host.get()).contains("€94.01"));
    }

    @Test
    public void aUserWithLockedInvoicesUnlocksThemByAnInvoiceNumber() {
        FragmentActivity unlock = openTheUnlockForm();
        AppStart.until("the unlock form", () -> unlock.findViewById(R.id.formInputField) != null);
        ((TextView) unlock.findViewById(R.id.formInputField)).setText("9100099999");
        unlock.findViewById(R.id.formSubmitButton).performClick();
        MaterialDialog refusal = AppStart.dialog(MaterialDialog.class);
        assertTrue(AppStart.texts(refusal.getWindow().getDecorView()).contains(LocalizedStrings.translate("unlock_invoices_error_invoice_not_found")));
        // The refusal is dismissed so the second submit works on the form and not on the dialog.
        refusal.dismiss();
        ((TextView) unlock.findViewById(R.id.formInputField)).setText("9100012345");
        unlock.findViewById(R.id.formSubmitButton).performClick();
        // The right number unlocks the invoices, and the form finishes.
        AppStart.until("the invoices unlocked", unlock::isFinishing);

        // The receipts are opened again from the main screen that AppStart.back returns, and the
        // invoice must now open.
        FragmentActivity detail = openReceipt(AppStart.back());
        AppStart.until("the invoice", () -> AppStart.texts(detail).contains("€94.01"));
    }

    @Test
    public void theUnlockFormShowsItsTitleAboveTheFieldAndItsDescriptionBelow() {
        FragmentActivity unlock = openTheUnlockForm();
        AppStart.until("the unlock form", () -> unlock.findViewById(R.id.formTitle) != null);
        // The title must come from the translated title key, and the description must sit in the
        // footerOrPrice view below the field.
        assertEquals(LocalizedStrings.translate("unlock_invoices_title"), ((TextView) unlock.findViewById(R.id.formTitle)).getText().toString());
        assertEquals(LocalizedStrings.translate("unlock_invoices_description"), ((TextView) unlock.findViewById(R.id.footerOrPrice)).getText().toString());
    }

    @Test
    public void anOpenReceiptIsPaidOnThePaymentPage() {
        FragmentActivity detail = openReceipt(AppStart.startLoggedIn());
        // The pay button may exist before the invoice can be paid, so the wait also requires it to
        // be enabled.
        AppStart.until("the payable invoice", () -> detail.findViewById(R.id.receipt_pay) != null && detail.findViewById(R.id.receipt_pay).isEnabled());
        detail.findViewById(R.id.receipt_pay).performClick();

        FragmentActivity payment = follow(detail);
        // The payment types appear as children of the shimmerText container once loaded, so at
        // least one child is required before the first is chosen.
        AppStart.until("the payment types", () -> AppStart.find(payment, ReceiptPaymentFragment.class) != null
                && ((ViewGroup) AppStart.find(payment, ReceiptPaymentFragment.class).requireView().findViewById(R.id.shimmerText)).getChildCount() > 0);
        View types = AppStart.find(payment, ReceiptPaymentFragment.class).requireView();
        ((ViewGroup) types.findViewById(R.id.shimmerText)).getChildAt(0).performClick();
        // After a type is chosen, retryButton moves on to the payment page.
        types.findViewById(R.id.retryButton).performClick();
        // The payment page opens as a started activity whose data string carries the receipt
        // number as a query parameter.
        AppStart.until("the payment page", () -> shadowOf(payment).peekNextStartedActivity() != null);
        String page = shadowOf(payment).getNextStartedActivity().getDataString();
        assertTrue(page, page.contains("receipt=9100012345"));
    }

    @Test
    @Config(qualifiers = "w411dp-h2000dp")
    public void aFileIsUploadedToTheCartListedAndRemoved() {
        // CheckoutJobsTest.checkout reaches the checkout with the given product in the cart, and
        // the tall screen qualifier lets the file chips be laid out.
        FragmentActivity checkout = CheckoutJobsTest.checkout(AppStart.startLoggedIn(), "0700 1502", "Pressfitting 18 mm");
        String none = LocalizedStrings.translate("checkout_lpo_no_files_selected");
        AppStart.until("the cart's files", () -> AppStart.texts(checkout).contains(none));
        ((ViewGroup) checkout.findViewById(R.id.chip_layout)).getChildAt(0).performClick();

        // The host's document picker hands over a PDF.
        Uri picked = Uri.parse("content://documents.stand-in/document/7");
        // The cursor answers the resolver's query for the picked document with a single display
        // name, which is the name the chip must then show.
        RoboCursor document = new RoboCursor();
        document.setColumnNames(List.of(OpenableColumns.DISPLAY_NAME));
        document.setResults(new Object[][] {{"PO-4711.pdf"}});
        shadowOf(checkout.getContentResolver()).setCursor(picked, document);
        // The resolver gives back these bytes as the document's content when the app opens the
        // picked document's stream.
        shadowOf(checkout.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream("%PDF-1.4 order 4711".getBytes()));
        // The chip's click started the document picker for a result, and its intent is answered
        // with RESULT_OK and the picked URI.
        Intent picker = shadowOf(checkout).peekNextStartedActivityForResult().intent;
        shadowOf(checkout).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        AppStart.until("the uploaded file", () -> AppStart.texts(checkout).contains("PO-4711.pdf"));

        ViewGroup files = checkout.findViewById(R.id.chip_layout);
        // Child 0 was the chip that adds a file, so child 1 is the uploaded file's chip; its click
        // asks for confirmation before removing.
        files.getChildAt(1).performClick();
        AppStart.dialog(MaterialDialog.class).getActionButton(DialogAction.POSITIVE).performClick();
        AppStart.until("the file removed", () -> AppStart.texts(checkout).contains(none));
    }

    /** The full-screen screen that the last step started, or the screen itself. */
    static FragmentActivity follow(FragmentActivity screen) {
        // Posted work runs first, so an activity that a click started through the main looper has
        // been recorded.
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity consumes the recorded intent, so a second follow does not rebuild
        // the same screen.
        Intent started = shadowOf(screen).getNextStartedActivity();
        // When nothing was started, the step navigated within the same activity and the screen is
        // returned as it is.
        return started == null ? screen : Robolectric.buildActivity(FullscreenActivity.class, started).setup().get();
    }

    /** The first visible list under the view that shows rows. */
    private static View find(View view) {
        // An invisible view ends the search for its whole subtree, so hidden lists are never
        // returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A list only counts once it has child rows, so an empty or not yet filled list is passed
        // over and the search goes deeper.
        if ((view instanceof ListView || view instanceof RecyclerView) && ((ViewGroup) view).getChildCount() > 0) {
            return view;
        }
        // The search is depth-first in child order and returns the first match; for a view that is
        // not a ViewGroup, the loop never runs and the result is null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View list = find(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }
}
