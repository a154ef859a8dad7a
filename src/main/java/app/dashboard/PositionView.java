/*
 * Builds a vertical product cell with image, name, price and add-to-cart button stacked in that
 * order, each filled through a chained setter that returns the same view. Images load through
 * Glide, while the price text and the button's visibility depend on the values passed in.
 */
package app.dashboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * Product cell of the dashboard positions: image, name, price with its unit and an add-to-cart
 * button.
 */
public class PositionView extends LinearLayout {
    private final ImageView imageView;
    private final TextView nameView;
    private final TextView priceView;
    private final Button addToCartButton;

    public PositionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        nameView = new TextView(context);
        priceView = new TextView(context);
        addToCartButton = new Button(context);
        addView(imageView);
        addView(nameView);
        addView(priceView);
        addView(addToCartButton);
    }

    public static PositionView build(Context context) {
        return new PositionView(context);
    }

    public PositionView setLayoutToMatchParent() {
        // RecyclerView.LayoutParams are used so the cell can be placed as a RecyclerView item,
        // with both dimensions filling the parent.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    public PositionView setImageUrl(String url) {
        Glide.with(getContext()).load(url).into(imageView);
        return this;
    }

    public PositionView setProductName(String name) {
        nameView.setText(name);
        return this;
    }

    /**
     * The unit follows the price, e.g. "12,50 €" and "/ 100 pcs".
     */
    public PositionView setPrice(String price, String unit) {
        // With price "12,50 €" and unit "/ 100 pcs" the text becomes "12,50 € / 100 pcs"; a null
        // or empty unit leaves the price alone.
        priceView.setText(unit == null || unit.isEmpty() ? price : price + " " + unit);
        // Visibility depends only on the price, so a null price paired with a unit still builds
        // text but keeps the field hidden.
        priceView.setVisibility(price == null || price.isEmpty() ? GONE : VISIBLE);
        return this;
    }

    /**
     * The button shows only for positions that can be added to the cart.
     */
    public PositionView setAddToCartButton(boolean enabled, View.OnClickListener listener) {
        addToCartButton.setVisibility(enabled ? VISIBLE : GONE);
        // The listener is set even when the button is hidden, so it is already in place if a later
        // call enables the button.
        addToCartButton.setOnClickListener(listener);
        return this;
    }
}
