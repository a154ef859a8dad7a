package com.welsaza.android.wuerth.wuerthapp.server;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.dalterio.DalteRioDetailFragment;
import app.dalterio.DalteRioOverviewFragment;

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
    }

    @Test
    public void aQuoteBecomesATemplateWhoseItemIsDeleted() {
        MainActivity main = AppStart.startLoggedIn();
        FragmentActivity screen = AppStart.open(main, MainActivity::goBack);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        AppStart.until("the quotations", () -> AppStart.texts(list).contains("€193.00"));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppStart.texts(list.getChildAt(i)).contains("€193.00")) {
                list.getChildAt(i).performClick();
            }
        }
        AppStart.until("the quotation", () -> AppStart.texts(screen).contains("quotation_to_order_template"));
        screen.findViewById(R.id.orderTemplateText).performClick();
        AppStart.dialog(MaterialDialog.class).getActionButton(DialogAction.POSITIVE).performClick();
        AppStart.until("the template", () -> AppStart.texts(screen).contains("create_order_template_success"));

        FragmentActivity templates = AppStart.open(screen == main ? main : AppStart.back(), MainActivity::dismiss);
        AppStart.until("the templates", () -> row(AppStart.find(templates, DalteRioOverviewFragment.class), "quotation_detail_title") != null);
        row(AppStart.find(templates, DalteRioOverviewFragment.class), "quotation_detail_title").findViewById(R.id.content).performClick();
        AppStart.until("the template's articles", () -> row(AppStart.find(templates, DalteRioDetailFragment.class), "Duebel 8x40") != null
                && row(AppStart.find(templates, DalteRioDetailFragment.class), "Pressfitting 15 mm") != null);
        DalteRioDetailFragment detail = AppStart.find(templates, DalteRioDetailFragment.class);
        row(detail, "Duebel 8x40").findViewById(R.id.details).performClick();
        detail.requireView().findViewById(R.id.secondary_button).performClick();
        AppStart.dialog(MaterialDialog.class).getActionButton(DialogAction.POSITIVE).performClick();
        AppStart.until("the article gone", () -> row(detail, "Duebel 8x40") == null);
        assertTrue(row(detail, "Pressfitting 15 mm") != null);
    }

    /** The row of a list of the screen that shows the text, or null. */
    static View row(Fragment screen, String text) {
        return screen == null || screen.getView() == null ? null : AppStart.row(screen.getView(), text);
    }
}
