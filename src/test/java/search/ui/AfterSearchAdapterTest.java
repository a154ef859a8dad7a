/*
 * Creates an AfterSearchAdapter whose click listener ignores every callback. It checks that
 * onCreateViewHolder returns the matching holder class for the view types of a header, a result
 * and a footer display item.
 */
package search.ui;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import app.search.holders.AfterSearchFooterViewHolder;
import app.search.holders.AfterSearchHeaderViewHolder;
import app.search.holders.AfterSearchResultViewHolder;

import com.torlera.core.models.views.AfterSearchDisplayItem;
import com.welsaza.android.wuerth.wuerthapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each kind of after-search row gets the holder (and layout) made for it. */
@RunWith(RobolectricTestRunner.class)
public class AfterSearchAdapterTest {
    @Test
    public void headerResultAndFooterRowsGetTheirOwnHolders() {
        AfterSearchAdapter adapter = new AfterSearchAdapter(new AfterSearchAdapter.ResultClickListener() {
            @Override
            public void onResultSelected(AfterSearchDisplayItem.Result result) {
            }

            @Override
            public void onResultDetails(AfterSearchDisplayItem.Result result) {
            }

            @Override
            public void onResultAction(String action, int productId, int count) {
            }
        });
        // The parent's context wraps the application in R.style.AppTheme, and holder layouts are
        // inflated against this parent.
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // View types are read from real display items rather than written as numbers, so the test
        // follows whatever values those items report.
        assertTrue(adapter.onCreateViewHolder(parent, new AfterSearchDisplayItem.Header("2").getViewType())
                instanceof AfterSearchHeaderViewHolder);
        assertTrue(adapter.onCreateViewHolder(parent, new AfterSearchDisplayItem.Result().getViewType())
                instanceof AfterSearchResultViewHolder);
        assertTrue(adapter.onCreateViewHolder(parent, new AfterSearchDisplayItem.Footer("more", true).getViewType())
                instanceof AfterSearchFooterViewHolder);
    }
}
