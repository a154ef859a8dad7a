/*
 * Binds one item row's views into typed fields: a close button plus title, subtitle, price and
 * quantity texts under a LinearLayout root. inflate() creates the row layout and passes it to
 * bind(), which searches each child by id in a fixed order and either returns the binding or
 * throws naming the first id it could not find.
 */
package views.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.LayoutResourceIds;
import app.resource.ViewIds;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

/**
 * All view references are final and non-null, set once by the private constructor, so a binding
 * exists only when every row view was found.
 */
public final class ItemRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final WuerthTextView titleView;

    @NonNull
    public final WuerthTextView subtitleView;

    @NonNull
    public final WuerthTextView priceView;

    @NonNull
    public final WuerthTextView quantityView;

    private ItemRowBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton,
                           @NonNull WuerthTextView titleView, @NonNull WuerthTextView subtitleView,
                           @NonNull WuerthTextView priceView, @NonNull WuerthTextView quantityView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.quantityView = quantityView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is always inflated unattached and added to the parent afterwards when asked; a
        // null parent with attachToParent true throws a NullPointerException at addView.
        View root = inflater.inflate(LayoutResourceIds.itemRowLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRowBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search so that, on a break, it still names the view that was
        // absent; since the close button is checked first, a row missing both it and the title
        // reports the close button.
        missingId: {
            id = ViewIds.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = ViewIds.itemTitle;
            WuerthTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.itemSubtitle;
            WuerthTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            // The price view shares its id constant with the form binding's footer text, so
            // changes to that id reach both layouts.
            id = ViewIds.footerOrPrice;
            WuerthTextView priceView = ViewBindings.findChildViewById(rootView, id);
            if (priceView == null) {
                break missingId;
            }

            id = ViewIds.itemQuantity;
            WuerthTextView quantityView = ViewBindings.findChildViewById(rootView, id);
            if (quantityView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a row layout with a different root type fails
            // with ClassCastException after all children were found.
            return new ItemRowBinding((LinearLayout) rootView, closeButton, titleView,
                    subtitleView, priceView, quantityView);
        }
        // Only the labeled block's breaks lead here; the message appends the resource name of the
        // id that was last assigned, which is the first missing view.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
