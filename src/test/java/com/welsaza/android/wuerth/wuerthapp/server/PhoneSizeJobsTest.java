/*
 * Runs the main screens under a fixed phone-sized configuration of 411 by 891 dp and checks two
 * things. First, each bottom tab's screen and the quotation detail sit fully above the bottom
 * navigation, which itself ends at the window's bottom edge. Second, no screen, dialog or sheet
 * shows layout sample words or unfilled {0} patterns. Both tests start from AppStart.startLoggedIn
 * and reach screens through AppStart.open, find and until. Where a screen opened its own activity,
 * AppStart.back returns to main before the next one is opened. assertAboveTheTabs and placeholders
 * are the shared checks, and top turns view positions into window coordinates so they can be
 * compared.
 */
package com.welsaza.android.wuerth.wuerthapp.server;

import static com.welsaza.android.wuerth.wuerthapp.server.AppStart.find;
import static com.welsaza.android.wuerth.wuerthapp.server.AppStart.open;
import static com.welsaza.android.wuerth.wuerthapp.server.AppStart.row;
import static com.welsaza.android.wuerth.wuerthapp.server.AppStart.texts;
import static com.welsaza.android.wuerth.wuerthapp.server.AppStart.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ChatFragment2;
import app.fendemex.ArticleSheetDialog;
import app.fendemex.FendeMexFragment;
import app.presenters.binding.ScanFragment;
import app.support.LocalizedStrings;
import app.support.ScanCodeFormat;

import cart.CartFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app on a phone-sized screen against the stand-in server: its screens fit the window and show
 * the app's texts, not the layouts' placeholder words.
 */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner.class)
public class PhoneSizeJobsTest {
    @After
    public void endSession() {
        AppStart.reset();
    }

    /** Each tab's screen shows above the tabs at the window's bottom; the expired quotation shows its position. */
    @Test
    public void tabsStayAtTheBottomAndTheQuotationShowsItsPosition() {
        MainActivity main = AppStart.startLoggedIn();
        // The navigation's first child holds the tab items, so child i of that group is tab i.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(0);
        // One text per tab, in tab order: index i is clicked and index i is then awaited, so
        // reordering this list breaks the pairing.
        List<String> shown = List.of("Neu im Sortiment", LocalizedStrings.translate("applications_finder_header_title"),
                LocalizedStrings.translate("cart_empty_header"), LocalizedStrings.translate("branches_nearby_title"), "Markus Keller");
        for (int i = 0; i < shown.size(); i++) {
            tabs.getChildAt(i).performClick();
            // Copied into a local because the lambda below cannot capture i, which the loop
            // changes.
            String text = shown.get(i);
            AppStart.until("the screen of tab " + i, () -> AppStart.texts(main).contains(text));
            assertAboveTheTabs(main, text);
        }

        FragmentActivity screen = AppStart.open(main, MainActivity::goBack);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // row returns null until an entry showing €60.00 exists, so this wait also covers the list
        // loading.
        AppStart.until("the quotations", () -> row(list, "€60.00") != null);
        assertAboveTheTabs(main, "€60.00");
        row(list, "€60.00").performClick();
        AppStart.until("the expired quotation's position", () -> AppStart.texts(screen).contains("Holzschraube 4x40"));
        // Besides the position's name, its detail must also show 500.
        assertTrue(AppStart.texts(screen).contains("500"));
        assertAboveTheTabs(main, "Holzschraube 4x40");
    }

    /** The placeholder words and unfilled texts among the texts a screen shows. */
    private static List<String> placeholders(View screen) {
        // Sample words must match a whole text, but {0} is found anywhere, so a pattern left
        // unfilled inside a longer sentence is caught too.
        return texts(screen).stream().filter(text -> List.of("Tv", "Primary", "Secondary").contains(text) || text.contains("{0}"))
                .collect(Collectors.toList());
    }

    @Test
    public void noPlaceholderWordsShow() {
        MainActivity main = AppStart.startLoggedIn();
        // The empty cart, then a line's amount picker.
        FragmentActivity cart = CartJobsTest.cart(main);
        until("the empty cart", () -> texts(cart).contains(LocalizedStrings.translate("cart_empty_header")));
        // An empty list is expected; on failure assertEquals prints the offending texts.
        assertEquals(List.of(), placeholders(cart.getWindow().getDecorView()));
        // The product number is submitted straight to CartFragment instead of being typed into a
        // view.
        find(cart, CartFragment.class).onQuerySubmitted("0700 1501");
        until("the line", () -> texts(cart).contains("Pressfitting 15 mm"));
        CartJobsTest.menu(cart.findViewById(R.id.recyclerView), "Pressfitting 15 mm", LocalizedStrings.translate("cart_item_change_amount"));
        // CartJobsTest.dialog picks the shown dialog whose view has a heading, and yields null
        // until the picker is up.
        until("the amount picker", () -> CartJobsTest.dialog(view -> view.findViewById(R.id.heading) != null) != null);
        assertEquals(List.of(), placeholders(CartJobsTest.dialog(view -> view.findViewById(R.id.heading) != null)));
        // Back is pressed only when the cart opened in an activity other than main; otherwise it
        // would leave main itself.
        if (cart != main) {
            AppStart.back();
        }

        // The chat overview with no chats, after its disclaimer.
        open(main, MainActivity::notifyChanged);
        ChatFragment2 chats = find(main, ChatFragment2.class);
        // A MaterialDialog disclaimer comes first, and its positive button must be pressed before
        // the chat overview shows its message.
        AppStart.dialog(MaterialDialog.class).getActionButton(DialogAction.POSITIVE).performClick();
        // Requires the error view to be both visible and holding text, so an empty view cannot
        // pass the placeholder check early.
        until("the chats' message", () -> chats.requireView().findViewById(R.id.error_view).getVisibility() == View.VISIBLE
                && !texts(chats.requireView().findViewById(R.id.error_view)).isEmpty());
        assertEquals(List.of(), placeholders(chats.requireView()));

        // The branches tab.
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(0)).getChildAt(3).performClick();
        until("the branches", () -> texts(main).contains(LocalizedStrings.translate("branches_nearby_title")));
        assertEquals(List.of(), placeholders(main.getWindow().getDecorView()));

        // The scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity scanner = open(main, MainActivity::showAllItems);
        View scan = find(scanner, ScanFragment.class).requireView();
        // A disabled scan button is the sign the scanner screen has finished setting up.
        until("the scanner", () -> !scan.findViewById(R.id.scanButton).isEnabled());
        assertEquals(List.of(), placeholders(scan));
        if (scanner != main) {
            AppStart.back();
        }

        // The self-service store's article sheet.
        FragmentActivity store = open(main, a -> a.showMessage("1401"));
        // Hands the EAN-13 to the store fragment as if the camera had read it.
        find(store, FendeMexFragment.class).onBarcodeRead("4011231000017", ScanCodeFormat.EAN_13);
        until("the scanned article", () -> find(store, ArticleSheetDialog.class) != null
                && texts(find(store, ArticleSheetDialog.class).requireView()).contains("€12.00"));
        // The article sheet is a dialog with its own window, so that window's decor view is
        // searched, not the activity's.
        assertEquals(List.of(), placeholders(find(store, ArticleSheetDialog.class).requireDialog().getWindow().getDecorView()));
    }

    /** The tabs, laid out, end at the window's bottom; the screen's text shows in the window above them. */
    private static void assertAboveTheTabs(MainActivity main, String text) {
        View window = main.getWindow().getDecorView();
        // Heights and positions are final only once no layout is pending.
        AppStart.until("the layout", () -> !window.isLayoutRequested());
        View navigation = main.findViewById(R.id.bottom_navigation);
        assertTrue("the tabs' height under " + text, navigation.getHeight() > 0);
        // The tabs' top plus height must equal the window height; for example, a 2000 px window
        // with 168 px tabs needs the tabs' top at 1832.
        assertEquals("the tabs' bottom under " + text, window.getHeight(), top(navigation) + navigation.getHeight());
        View content = AppStart.byText(window, text);
        // The text's view must start at or below the window's top and end at or above the tabs'
        // top, so no part of it is hidden behind them.
        assertTrue(text + " above the tabs", top(content) >= 0 && top(content) + content.getHeight() <= top(navigation));
    }

    /** The view's top in its window. */
    private static int top(View view) {
        int[] location = new int[2];
        // getLocationInWindow fills the array as x then y; index 1 is the distance from the
        // window's top.
        view.getLocationInWindow(location);
        return location[1];
    }
}
