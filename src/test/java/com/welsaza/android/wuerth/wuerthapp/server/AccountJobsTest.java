/*
 * Runs account flows through the app's UI against the server: password recovery, QR login for the
 * web shop, the loyalty program's shop and registration, account deletion, the profile picture's
 * upload and removal, profile links and logout. Each test starts the main activity, opens screens
 * with AppStart.open, and polls with AppStart.until, since the server answers asynchronously. The
 * helpers logIn, tap and pictureMenu are shared between tests. AppStart.reset after each test
 * keeps sessions from leaking between them.
 */
package com.welsaza.android.wuerth.wuerthapp.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.support.LocalizedStrings;
import app.support.SessionState;

import helpers.ToastHelper;

import app.login.fragments.ProgressFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dd.CircularProgressButton;
import com.torlera.core.models.views.SettingsDisplayItem;
import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.views.login.LoginFragment;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;

import com.canhub.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import injection.LoyaltyInfoFragment;

import profile.picture.ProfilePictureFragment;

/** The account's jobs against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    @After
    public void endSession() {
        // The session lives in shared state, so a test that logs in would otherwise affect the
        // next one.
        AppStart.reset();
    }

    @Test
    public void passwordRecoveryMailsAKnownUserAndRefusesAnUnknownOne() {
        // showCompleted leads to the recovery form holding the email field and submit button used
        // below.
        FragmentActivity screen = AppStart.open(AppStart.start(), MainActivity::showCompleted);
        TextView userName = screen.findViewById(R.id.email_field);
        userName.setText("m.keller");
        screen.findViewById(R.id.submit_button).performClick();
        String sent = LocalizedStrings.translate("reset_password_success_message");
        // Success shows as a dialog, so the latest dialog's text is polled. It must not be null,
        // since nothing may be shown yet.
        AppStart.until("the mail sent", () -> ShadowDialog.getLatestDialog() != null
                && AppStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(sent));

        // Dismissed before the second request, so the success dialog no longer shows while the
        // error is awaited.
        ShadowDialog.getLatestDialog().dismiss();
        // One character of the known user name is changed, so the server finds no such user.
        userName.setText("m.kel1er");
        screen.findViewById(R.id.submit_button).performClick();
        String error = LocalizedStrings.translate("error_reset_password_network");
        // The refusal appears in the screen itself, not in a dialog, so the whole screen's text is
        // searched.
        AppStart.until("the error", () -> AppStart.texts(screen).contains(error));
    }

    @Test
    public void aScannedQrCodeLogsTheWebShopIn() {
        MainActivity main = AppStart.startLoggedIn();
        // The image URL carries a login-qr token, which makes the app open its progress screen for
        // the QR login.
        FragmentActivity host = AppStart.open(main, m -> m.showImage("https://main.shop.example/de/login-qr?token=QR-7F3A9C21"));
        AppStart.until("the QR login", () -> AppStart.find(host, ProgressFragment.class) != null);
        CircularProgressButton button = AppStart.find(host, ProgressFragment.class).requireView().findViewById(R.id.progressBar);
        button.performClick();
        // The button reaches its success state only after the server has accepted the QR login.
        AppStart.until("the web shop's login", () -> button.getProgress() == CircularProgressButton.SUCCESS_STATE_PROGRESS);
    }

    @Test
    public void theLoyaltyProgramOpensItsShopWithAnAuthorizationCode() {
        FragmentActivity screen = AppStart.open(AppStart.startLoggedIn(), m -> m.setSwipeEnabled(false));
        screen.findViewById(R.id.listActionButtonId).performClick();
        // Only peeks, so the started activity stays queued for getNextStartedActivity below.
        AppStart.until("the points shop", () -> shadowOf(screen).peekNextStartedActivity() != null);
        String url = shadowOf(screen).getNextStartedActivity().getDataString();
        // The URL must carry tenant 1401 and a 32-character code. Passing url as the message shows
        // the actual value when the match fails.
        assertTrue(url, url.matches("https://loyalty\\.company\\.example/auth/callback\\?tenant_id=1401&code=\\w{32}"));
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void aUserRegistersForTheLoyaltyProgram() {
        MainActivity main = AppStart.start();
        logIn(AppStart.find(AppStart.open(main, MainActivity::hideEmpty), LoginFragment.class));
        AppStart.until("the login", SessionState::hasSession);
        // Back to the main activity, where showDecline brings up the profile that the next line
        // looks for.
        AppStart.back().showDecline();
        View profile = AppStart.find(main, ProfilePictureFragment.class).requireView();
        String program = LocalizedStrings.translate("customer_loyalty_program_name");
        AppStart.until("the profile", () -> AppStart.texts(profile).contains(program));

        FragmentActivity screen = AppStart.open(main, m -> tap(profile, program));
        AppStart.until("the registration", () -> screen.findViewById(R.id.firstCheckboxId) != null);
        ((CompoundButton) screen.findViewById(R.id.firstCheckboxId)).setChecked(true);
        ((CompoundButton) screen.findViewById(R.id.secondCheckboxId)).setChecked(true);
        // Both boxes are checked before the action button, and the test expects registration to go
        // through with them.
        screen.findViewById(R.id.actionButtonId).performClick();
        AppStart.until("the program's points", () -> AppStart.find(screen, LoyaltyInfoFragment.class) != null);
        // The session's stored settings change to REGISTERED after registration, without a new
        // login.
        assertEquals("REGISTERED", SessionState.getLoginResponse().getSettings().getCustomerLoyaltyProgramStatus());
    }

    /** Logs in as the data file's second user of the customer, whatever the form's login type. */
    static void logIn(LoginFragment form) {
        // The form asks only for the fields of its login type, so every value any type may need is
        // passed.
        AppStart.logIn(form.requireView(), "s.vogt", "45612378", "2", "+491719876543", "Vogt#2024");
    }

    @Test
    public void aDeactivatedAccountCanNoLongerLogIn() {
        MainActivity main = AppStart.start();
        logIn(AppStart.find(AppStart.open(main, MainActivity::hideEmpty), LoginFragment.class));
        AppStart.until("the login", SessionState::hasSession);
        // The session must belong to the user logIn used before the account is deleted.
        assertEquals("Vogt", SessionState.getLoginResponse().getUser().getLastName());
        AppStart.back();

        FragmentActivity settings = AppStart.open(main, m -> m.showTabAt(0));
        ListView list = settings.findViewById(R.id.settingsList);
        AppStart.until("the settings", () -> list.getAdapter() != null);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Clicks every row whose identifier is 8; the loop does not stop at the first match.
            // The dialog opened here asks for the account-deletion confirmation word.
            if (((SettingsDisplayItem) list.getAdapter().getItem(i)).getIdentifier() == 8) {
                list.performItemClick(null, i, i);
            }
        }
        MaterialDialog confirm = AppStart.dialog(MaterialDialog.class);
        // The translated confirmation word is typed exactly before the positive action is clicked.
        confirm.getInputEditText().setText(LocalizedStrings.translate("settings_delete_account_confirmation_word"));
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        // Also waits for the toast to go, so later screens are not checked while it still shows.
        AppStart.until("the logout", () -> !SessionState.hasSession() && !ToastHelper.isShowing());
        AppStart.back();

        FragmentActivity login = AppStart.open(main, MainActivity::hideEmpty);
        LoginFragment form = AppStart.find(login, LoginFragment.class);
        logIn(form);
        // A failed login shows its error as the subscribe button's text, so the text is compared
        // rather than a dialog.
        TextView button = form.requireView().findViewById(R.id.subscribeButton);
        String error = LocalizedStrings.translate("error_login");
        AppStart.until("the login error", () -> error.equals(button.getText().toString()));
        // The login must be refused and create no session.
        assertFalse(SessionState.hasSession());
    }

    /** Taps the profile's row with the text. */
    private static void tap(View view, String text) {
        // Accepts a RecyclerView itself, such as a dialog's list, or a view holding one under
        // R.id.recyclerView.
        RecyclerView rows = view instanceof RecyclerView ? (RecyclerView) view : view.findViewById(R.id.recyclerView);
        AppStart.row(rows, text).performClick();
    }

    /** The actions the profile picture's menu offers; the menu stays open. */
    private static List<String> pictureMenu(View profile) {
        // Clicking the picture opens the menu dialog, whose list texts are the offered actions.
        profile.findViewById(R.id.profilePicture).performClick();
        return AppStart.texts(AppStart.dialog(MaterialDialog.class).getRecyclerView());
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void aPictureFromTheGalleryIsUploadedDownloadedAtTheNextLoginAndRemoved() throws IOException {
        MainActivity main = AppStart.startLoggedIn();
        main.showDecline();
        View profile = AppStart.find(main, ProfilePictureFragment.class).requireView();
        AppStart.until("the picture", () -> profile.findViewById(R.id.profilePicture) != null);
        pictureMenu(profile);
        tap(AppStart.dialog(MaterialDialog.class).getRecyclerView(), LocalizedStrings.translate("profile_picture_source_gallery"));
        File photo = new File(main.getCacheDir(), "photo.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            // Writes a 1600 x 1200 PNG into the cache to serve as the gallery's pick.
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery request is peeked so that receiveResult can answer that exact intent.
        Intent gallery = shadowOf(main).peekNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent cropping = shadowOf(main).peekNextStartedActivityForResult().intent;
        // The crop activity runs for real with the app's crop intent, and its result code and
        // intent are handed back to the main activity.
        ShadowActivity crop = shadowOf(Robolectric.buildActivity(CropImageActivity.class, cropping).setup().get());
        shadowOf(main).receiveResult(cropping, crop.getResultCode(), crop.getResultIntent());
        // The upload is taken as finished once its toast has gone.
        AppStart.until("the upload", () -> !ToastHelper.isShowing());

        tap(profile, LocalizedStrings.translate("dashboard_abmelden"));
        // After logging out, logging in again makes the app download the stored picture.
        AppStart.logIn(main).showDecline();
        String remove = LocalizedStrings.translate("profile_picture_remove");
        // Removal is offered only once a picture is present. When it is missing, the menu is
        // dismissed and opened again on the next poll.
        AppStart.until("the downloaded picture", () -> {
            boolean offered = pictureMenu(profile).contains(remove);
            if (!offered) {
                AppStart.dialog(MaterialDialog.class).dismiss();
            }
            return offered;
        });
        tap(AppStart.dialog(MaterialDialog.class).getRecyclerView(), remove);
        // Removal asks for confirmation, and the positive action carries it out.
        AppStart.dialog(MaterialDialog.class).getActionButton(DialogAction.POSITIVE).performClick();
        AppStart.until("the removal", () -> !ToastHelper.isShowing());
        // After removal the menu no longer offers it; this last menu is left open.
        assertFalse(pictureMenu(profile).contains(remove));
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void theProfileLeadsToTheApplicationWorldsAndTheRecommendations() {
        MainActivity main = AppStart.startLoggedIn();
        main.showDecline();
        View profile = AppStart.find(main, ProfilePictureFragment.class).requireView();
        String worlds = LocalizedStrings.translate("applicationsworlds_title");
        String recommendations = LocalizedStrings.translate("profile_recommendations");
        // Both rows are awaited, as the profile fills its rows asynchronously.
        AppStart.until("the profile's rows", () -> AppStart.texts(profile).containsAll(List.of(worlds, recommendations)));
        FragmentActivity screen = AppStart.open(main, m -> tap(profile, worlds));
        AppStart.until("the application worlds", () -> AppStart.texts(screen).contains("Holz"));
        // Shows the profile again so that its recommendations row can be tapped after the worlds
        // screen.
        main.showDecline();
        FragmentActivity cards = AppStart.open(main, m -> tap(profile, recommendations));
        // The models near the customer's purchases.
        AppStart.until("the recommendations", () -> AppStart.texts(cards).contains("Spanplattenschraube"));
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void loggingOutEndsTheSessionAndTheDashboardOffersTheLoginAgain() {
        MainActivity main = AppStart.startLoggedIn();
        // The login tile's text is gone once the logged-in dashboard has loaded.
        AppStart.until("the customer's dashboard", () -> !AppStart.texts(main).contains("Jetzt anmelden"));
        main.showDecline();
        View profile = AppStart.find(main, ProfilePictureFragment.class).requireView();
        String logout = LocalizedStrings.translate("dashboard_abmelden");
        AppStart.until("the profile", () -> AppStart.texts(profile).contains(logout));
        tap(profile, logout);
        // Checked right after the tap without waiting, so logging out ends the session
        // synchronously.
        assertFalse(SessionState.hasSession());
        main.showIntro();
        // The dashboard offers the login tile again once no session remains.
        AppStart.until("the login tile", () -> AppStart.texts(main).contains("Jetzt anmelden"));
    }
}
