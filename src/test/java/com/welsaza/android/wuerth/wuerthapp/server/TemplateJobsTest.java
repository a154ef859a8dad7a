/*
 * Robolectric tests of order templates on a tall screen: a quotation, the cart and a product page
 * each turn into a template, and template articles and whole templates get deleted. The template
 * list is opened with AppStart.open(..., MainActivity::dismiss), and its overview and detail
 * fragments are searched with row. row returns null while a fragment or its view is missing, so it
 * can be polled in until and used to prove absence. The product page test turns on a preference
 * flag, which is why the @After step also clears PreferenceCache.
 */
package com.welsaza.android.wuerth.wuerthapp.server;

import app.support.LocalizedStrings;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.dalterio.DalteRioDetailFragment;
import app.dalterio.DalteRioOverviewFragment;
import app.dalterio.OrderTemplateFragment2;
import app.support.PreferenceCache;
import app.support.ProductDetailState;

import cart.CartFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Order templates against the stand-in server. */
@Config(qualifiers = "w411dp-h2000dp")
@RunWith(RobolectricTestRunner.class)
public class TemplateJobsTest {
    @After
    public void endSession() {
        AppStart.reset();
        // Empties the cached values so the flag set by aProductGoesIntoATemplateFromItsPage
        // doesn't reach the other tests.
        PreferenceCache.setValues(new java.util.HashMap<>());
    }

    @Test
    public void aQuoteBecomesATemplateWhoseItemIsDeleted() {
        MainActivity main = AppStart.startLoggedIn();
        // MainActivity::goBack opens the screen whose list shows the quotations.
        FragmentActivity screen = AppStart.open(main, MainActivity::goBack);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        AppStart.until("the quotations", () -> AppStart.texts(list).contains("€193.00"));
        // The quotation is picked by its price row.
        AppStart.row(list, "€193.00").performClick();
        AppStart.until("the quotation", () -> AppStart.texts(screen).contains(LocalizedStrings.translate("quotation_to_order_template")));
        screen.findViewById(R.id.orderTemplateText).performClick();
        // The dialog's positive button confirms turning the quotation into a template.
        AppStart.dialog(MaterialDialog.class).getActionButton(DialogAction.POSITIVE).performClick();
        // The success text is itself built from the quotation's title text, which carries the
        // quotation number, so the same nesting gives the template's name below.
        AppStart.until("the template", () -> AppStart.texts(screen).contains(AppStart.text("create_order_template_success", AppStart.text("quotation_detail_title", "20001234"))));

        // When the quotation opened in its own activity, AppStart.back leaves it and the activity
        // it returns opens the templates.
        FragmentActivity templates = AppStart.open(screen == main ? main : AppStart.back(), MainActivity::dismiss);
        AppStart.until("the templates", () -> row(AppStart.find(templates, DalteRioOverviewFragment.class), AppStart.text("quotation_detail_title", "20001234")) != null);
        // The template is named after the quotation's title text.
        View made = row(AppStart.find(templates, DalteRioOverviewFragment.class), AppStart.text("quotation_detail_title", "20001234"));
        // The quotation's two positions, counted in the plural text.
        assertTrue(AppStart.texts(made).toString(), AppStart.texts(made).contains(AppStart.text("mywuerth_templates_articlecount_plural", 2)));
        // The row's content view opens the template's detail.
        made.findViewById(R.id.content).performClick();
        AppStart.until("the template's articles", () -> row(AppStart.find(templates, DalteRioDetailFragment.class), "Duebel 8x40") != null
                && row(AppStart.find(templates, DalteRioDetailFragment.class), "Pressfitting 15 mm") != null);
        DalteRioDetailFragment detail = AppStart.find(templates, DalteRioDetailFragment.class);
        // The article is chosen by tapping its row's details before the detail's secondary button
        // and the dialog's confirm.
        row(detail, "Duebel 8x40").findViewById(R.id.details).performClick();
        detail.requireView().findViewById(R.id.secondary_button).performClick();
        AppStart.dialog(MaterialDialog.class).getActionButton(DialogAction.POSITIVE).performClick();
        AppStart.until("the article gone", () -> row(detail, "Duebel 8x40") == null);
        // The other article still being there shows that only the chosen one was deleted.
        assertTrue(row(detail, "Pressfitting 15 mm") != null);
    }

    @Test
    public void theCartBecomesATemplate() {
        MainActivity main = AppStart.startLoggedIn();
        FragmentActivity cart = CartJobsTest.cart(main);
        // The article number is submitted as a search query in the cart, which adds the line.
        AppStart.find(cart, CartFragment.class).onQuerySubmitted("0700 1501");
        AppStart.until("the line", () -> AppStart.texts(cart).contains("Pressfitting 15 mm"));
        // With lines in the cart, the checkout button leads to the dialog that asks for the new
        // template's name.
        cart.findViewById(R.id.checkoutButton).performClick();
        MaterialDialog form = AppStart.dialog(MaterialDialog.class);
        ((EditText) AppStart.first(form.getCustomView(), EditText.class)).setText("Baustelle Nord");
        form.getActionButton(DialogAction.POSITIVE).performClick();
        // The translated success text in a dialog confirms that the template was created.
        AppStart.until("the template made", () -> CartJobsTest.dialog(LocalizedStrings.translate("order_template_created_successfully")) != null);

        FragmentActivity templates = AppStart.open(cart == main ? main : AppStart.back(), MainActivity::dismiss);
        AppStart.until("the new template", () -> row(AppStart.find(templates, DalteRioOverviewFragment.class), "Baustelle Nord") != null);
        row(AppStart.find(templates, DalteRioOverviewFragment.class), "Baustelle Nord").findViewById(R.id.content).performClick();
        AppStart.until("the template's article", () -> row(AppStart.find(templates, DalteRioDetailFragment.class), "Pressfitting 15 mm") != null);
    }

    @Test
    public void aProductGoesIntoATemplateFromItsPage() {
        MainActivity main = AppStart.startLoggedIn();
        // The remote config (Countly's, which has no stand-in values) turns on the product page that offers templates.
        PreferenceCache.setValues(new java.util.HashMap<>(java.util.Map.of("show_new_product_detail", true)));
        FragmentActivity detail = AppStart.open(main, a -> a.showDocument(ProductDetailState.ofProductNumber("0700 1501")));
        // Waits for the add-to-template text, since it only appears once the new product page is
        // showing.
        AppStart.until("the product", () -> AppStart.byText(detail.getWindow().getDecorView(), LocalizedStrings.translate("product_detail_add_to_order_template")) != null);
        AppStart.tap(detail.getWindow().getDecorView(), LocalizedStrings.translate("product_detail_add_to_order_template"));
        // The sheet lists the existing templates; the product goes into the one named
        // "Werkstattbedarf".
        AppStart.until("the templates", () -> row(AppStart.find(detail, OrderTemplateFragment2.class), "Werkstattbedarf") != null);
        row(AppStart.find(detail, OrderTemplateFragment2.class), "Werkstattbedarf").findViewById(R.id.content).performClick();
        // The amount dialog is recognised by its heading view.
        AppStart.until("the amount picker", () -> CartJobsTest.dialog(view -> view.findViewById(R.id.heading) != null) != null);
        View picker = CartJobsTest.dialog(view -> view.findViewById(R.id.heading) != null);
        ((NumberPicker) AppStart.first(picker, NumberPicker.class)).setValue(3);
        // Tapping the heading confirms the amount set just before.
        picker.findViewById(R.id.heading).performClick();
        // The sheet closing, with its fragment gone, means the product was added.
        AppStart.until("the sheet closed", () -> AppStart.find(detail, OrderTemplateFragment2.class) == null);

        FragmentActivity templates = AppStart.open(detail == main ? main : AppStart.back(), MainActivity::dismiss);
        AppStart.until("the template", () -> row(AppStart.find(templates, DalteRioOverviewFragment.class), "Werkstattbedarf") != null);
        row(AppStart.find(templates, DalteRioOverviewFragment.class), "Werkstattbedarf").findViewById(R.id.content).performClick();
        // The template must now show the added product and the "Holzschraube 4x40" article
        // together.
        AppStart.until("both articles", () -> row(AppStart.find(templates, DalteRioDetailFragment.class), "Pressfitting 15 mm") != null
                && row(AppStart.find(templates, DalteRioDetailFragment.class), "Holzschraube 4x40") != null);
    }

    @Test
    public void aTemplateSwipedAsideIsDeleted() {
        // This test starts from the template list and expects "Werkstattbedarf" there.
        FragmentActivity templates = AppStart.open(AppStart.startLoggedIn(), MainActivity::dismiss);
        AppStart.until("the template", () -> row(AppStart.find(templates, DalteRioOverviewFragment.class), "Werkstattbedarf") != null);
        View line = row(AppStart.find(templates, DalteRioOverviewFragment.class), "Werkstattbedarf");
        // A swipe to the left uncovers the row's delete option; a tap on it deletes the template.
        int[] at = new int[2];
        // Window coordinates, because the events below are dispatched to the decor view, which
        // reads them that way.
        line.getLocationInWindow(at);
        // The gesture runs along the row's vertical middle.
        float y = at[1] + line.getHeight() / 2f;
        View window = templates.getWindow().getDecorView();
        // All events of one gesture share this down time, as a real touch sequence does.
        long down = SystemClock.uptimeMillis();
        // Starts 10px inside the right edge and moves through the middle to 10px inside the left
        // edge. For a row at x 0 that is 400px wide, that is 390, 200, then 10.
        touch(window, down, MotionEvent.ACTION_DOWN, at[0] + line.getWidth() - 10, y);
        touch(window, down, MotionEvent.ACTION_MOVE, at[0] + line.getWidth() / 2f, y);
        touch(window, down, MotionEvent.ACTION_MOVE, at[0] + 10, y);
        touch(window, down, MotionEvent.ACTION_UP, at[0] + 10, y);
        // The uncovered background's position is read into the same array after the swipe.
        line.findViewById(R.id.background).getLocationInWindow(at);
        down = SystemClock.uptimeMillis();
        // A second, separate gesture with its own down time taps just inside the background's
        // top-left corner.
        touch(window, down, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 1);
        touch(window, down, MotionEvent.ACTION_UP, at[0] + 10, at[1] + 1);
        // The server's OK for the only template leaves the list empty.
        AppStart.until("the template deleted", () -> AppStart.texts(templates).contains(LocalizedStrings.translate("STR_OrderTemplate_No_Templates")));
    }

    private static void touch(View window, long down, int action, float x, float y) {
        // Meta state 0: no modifier keys.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        window.dispatchTouchEvent(event);
        // Returns the event to MotionEvent's pool once it has been dispatched.
        event.recycle();
    }

    /** The row of a list of the screen that shows the text, or null. */
    static View row(Fragment screen, String text) {
        // Null for a missing fragment or view, so callers can poll before the screen exists and
        // test for a row's removal.
        return screen == null || screen.getView() == null ? null : AppStart.row(screen.getView(), text);
    }
}
