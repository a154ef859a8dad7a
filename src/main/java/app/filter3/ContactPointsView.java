/*
 * Shows a header and a grid of tappable contact point icons, and reports the tapped point to a
 * listener set through setClickListener. setContactPoints rebuilds the table on each call, filling
 * TableRows of up to MAX_ROW_COUNT icons. Taps go to onContactPointClick, which ignores them while
 * no listener is set, so the listener may be set before or after the points.
 */
package app.filter3;

import icons.IconBuilder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import com.torlera.core.models.views.ProductDetailDisplayItem;

import java.util.List;

import app.resources3.StyleConfig;

import resvalues.IntegerResIds;

import app.binding6.TableTextBinding;

/**
 * Custom view showing a title and a table of contact point icons.
 */
public class ContactPointsView extends RelativeLayout {

    private final TableTextBinding binding;
    private ContactPointListener clickListener;

    /**
     * Creates a new view with the given context.
     */
    public static ContactPointsView create(Context context) {
        return new ContactPointsView(context);
    }

    public ContactPointsView(Context context) {
        super(context);
        binding = TableTextBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
        );
    }

    /**
     * Icons per table row; the loop starts a new row at each multiple of this count.
     */
    private static final int MAX_ROW_COUNT = 4;

    /**
     * Interface for click listener.
     */
    public interface ContactPointListener {
        void onContactPointSelected(ProductDetailDisplayItem.ContactPoint contactPoint);
    }

    /**
     * Sets the header text and shows the contact points as icons, several per table row.
     */
    public void setContactPoints(String headerText, List<ProductDetailDisplayItem.ContactPoint> contactPoints) {
        binding.table.removeAllViews();
        int index = 0;
        binding.title.setText(headerText);
        binding.table.setVisibility(VISIBLE);
        TableRow tableRow = new TableRow(getContext());
        for (ProductDetailDisplayItem.ContactPoint point : contactPoints) {
            // Example with six points: indices 0 to 3 fill the first row; index 4 adds that row to
            // the table and starts a second row with indices 4 and 5, which is added after the
            // loop.
            if (index % MAX_ROW_COUNT == 0 && index > 0) {
                binding.table.addView(tableRow);
                tableRow = new TableRow(getContext());
            }
            String imageValue = point.getImage();
            // An image value such as "icon-phone" loses its five-character prefix and becomes the
            // icon name "wbi-phone"; values without the prefix just get "wbi-" in front.
            if (imageValue.startsWith("icon-")) {
                imageValue = imageValue.substring(5);
            }
            IconBuilder iconBuilder = new IconBuilder(getContext())
                    .icon("wbi-" + imageValue)
                    .sizeDp(getResources().getInteger(IntegerResIds.iconSize))
                    .color(Color.parseColor(StyleConfig.getPrimaryColor()));
            // Zero width with weight 1 splits the row width equally among its icons; the first
            // icon in each row also gets a right margin.
            TableRow.LayoutParams params = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT);

            if (index % MAX_ROW_COUNT == 0) {
                params.rightMargin = 10;
            }

            params.bottomMargin = 60;
            params.weight = 1f;
            ImageView imageView = new ImageView(getContext());
            imageView.setImageDrawable(iconBuilder);
            imageView.setOnClickListener(view -> onContactPointClick(point, view));
            imageView.setLayoutParams(params);
            tableRow.addView(imageView);
            index++;
        }
        // The last row is added here, even when the list is empty, which leaves one empty row.
        binding.table.addView(tableRow);
    }

    private void onContactPointClick(ProductDetailDisplayItem.ContactPoint contactPoint, View view) {
        if (clickListener != null) {
            clickListener.onContactPointSelected(contactPoint);
        }
    }

    /**
     * Sets contact point clickListener.
     */
    public void setClickListener(ContactPointListener clickListener) {
        this.clickListener = clickListener;
    }
}
