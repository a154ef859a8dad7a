/*
 * View binding for the item-detail layout. It exposes the root LinearLayout and its nine required
 * child views as fields. bind looks each child up by id in a fixed order and fails on the first
 * one absent. inflate creates the layout, optionally attaches it, and then delegates to bind.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quotation.LayoutRes;
import app.quotation.ViewIds;

import com.welsaza.android.wuerth.common.controls.WuerthIndicatorTextView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

public final class ItemDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton addToCartIcon;

    @NonNull
    public final WuerthIndicatorTextView statusText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final View divider;

    @NonNull
    public final WuerthTextView labelText;

    @NonNull
    public final WuerthTextView valueText;

    @NonNull
    public final WuerthTextView detailText;

    @NonNull
    public final WuerthTextView priceText;

    @NonNull
    public final WuerthTextView stockText;

    private ItemDetailBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageButton addToCartIcon,
            @NonNull WuerthIndicatorTextView statusText,
            @NonNull ProgressBar progressBar,
            @NonNull View divider,
            @NonNull WuerthTextView labelText,
            @NonNull WuerthTextView valueText,
            @NonNull WuerthTextView detailText,
            @NonNull WuerthTextView priceText,
            @NonNull WuerthTextView stockText) {
        this.rootView = rootView;
        this.addToCartIcon = addToCartIcon;
        this.statusText = statusText;
        this.progressBar = progressBar;
        this.divider = divider;
        this.labelText = labelText;
        this.valueText = valueText;
        this.detailText = detailText;
        this.priceText = priceText;
        this.stockText = stockText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDetailBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so when a lookup fails the error names that
        // exact view. The icon field is found under the actionButton id.
        int id = ViewIds.actionButton;
        ImageButton addToCartIcon = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (addToCartIcon != null) {
            id = ViewIds.statusText;
            WuerthIndicatorTextView statusText = (WuerthIndicatorTextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText != null) {
                id = ViewIds.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                if (progressBar != null) {
                    id = ViewIds.divider;
                    View divider = ViewBindings.findChildViewById(rootView, id);
                    if (divider != null) {
                        id = ViewIds.labelText;
                        WuerthTextView labelText = (WuerthTextView) ViewBindings.findChildViewById(rootView, id);
                        if (labelText != null) {
                            id = ViewIds.valueText;
                            WuerthTextView valueText = (WuerthTextView) ViewBindings.findChildViewById(rootView, id);
                            if (valueText != null) {
                                id = ViewIds.detailText;
                                WuerthTextView detailText = (WuerthTextView) ViewBindings.findChildViewById(rootView, id);
                                if (detailText != null) {
                                    id = ViewIds.priceText;
                                    WuerthTextView priceText = (WuerthTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (priceText != null) {
                                        id = ViewIds.stockText;
                                        WuerthTextView stockText = (WuerthTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (stockText != null) {
                                            // Only reached when every child was found; the root
                                            // must itself be a LinearLayout or the cast throws.
                                            return new ItemDetailBinding((LinearLayout) rootView, addToCartIcon, statusText, progressBar, divider, labelText, valueText, detailText, priceText, stockText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards; attachToParent with a null
        // parent throws.
        View rootView = inflater.inflate(LayoutRes.itemDetail, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }

        return bind(rootView);
    }
}
