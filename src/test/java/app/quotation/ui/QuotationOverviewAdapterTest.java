/*
 * Checks that the quotation overview adapter sends two different taps on one bound row to two
 * different callbacks of its click listener. The test submits a one-item list, then creates and
 * binds a holder by hand. Finally it clicks the row's root view and then the cart icon.
 */
package app.quotation.ui;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.torlera.core.models.views.QuotationOverviewDisplayItem;
import com.torlera.core.models.views.Status;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tap on a quotation's row opens its detail; a tap on its cart icon puts it into the cart. */
@RunWith(RobolectricTestRunner.class)
public class QuotationOverviewAdapterTest {
    @Test
    public void theRowOpensTheDetailAndTheCartIconAddsToTheCart() {
        // Each callback appends its kind and the item's id, so the final list shows which
        // callbacks ran and in what order.
        List<String> calls = new ArrayList<>();
        QuotationOverviewAdapter adapter = new QuotationOverviewAdapter(new QuotationOverviewAdapter.OverviewClickListener() {
            @Override
            public void onDetailRequested(QuotationOverviewDisplayItem item) {
                calls.add("detail " + item.getQuotationId());
            }

            @Override
            public void onCartRequested(QuotationOverviewDisplayItem item) {
                calls.add("cart " + item.getQuotationId());
            }
        });
        // The item allows adding to the cart and carries a status with a description and a colour,
        // the data the row is bound from.
        QuotationOverviewDisplayItem item = new QuotationOverviewDisplayItem().setQuotationId("20001234")
                .setStatus(new Status().setDescription("active").setColor("#00AA00")).setAddToCartAllowed(true);
        List<QuotationOverviewDisplayItem> items = new ArrayList<>();
        items.add(item);
        adapter.submitList(items);
        // A plain FrameLayout on the Robolectric application context serves as the parent, and
        // view type 0 is requested.
        QuotationOverviewAdapter.OverviewViewHolder holder =
                adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // Binding position 0 attaches the submitted item to the holder, and that item is what both
        // callbacks receive back with id 20001234.
        adapter.onBindViewHolder(holder, 0);

        // A click on the root view stands for a tap on the whole row; the cart icon is a separate
        // view of the same binding.
        holder.getBinding().getRoot().performClick();
        holder.getBinding().addToCartIcon.performClick();
        assertEquals(List.of("detail 20001234", "cart 20001234"), calls);
    }
}
