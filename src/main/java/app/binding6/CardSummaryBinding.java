/*
 * Binds a card summary layout rooted at a MaterialCardView to six descendants: two images, three
 * text views and an inner LinearLayout. bind fetches them one by one and builds the binding only
 * if all six exist. inflate first creates the layout from LayoutIds.cardSummary and then calls
 * bind. The private constructor sets the final fields only once.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import n7.LayoutIds;
import n7.ViewIds;

/**
 * View binding for a layout XML file; holds all views of that layout that have an ID.<br>
 * <br>
 * Resolving an ID to an object is done here at creation of the object<br>
 *
 */
public final class CardSummaryBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final WuerthTextView title;

    /**
     * The lookup covers whole subtrees, so this layout and the views around it need not be direct
     * children of the card.
     */
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final WuerthTextView subtitle;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final WuerthTextView caption;

    private CardSummaryBinding(@NonNull final MaterialCardView rootView, @NonNull final ImageView image, @NonNull final WuerthTextView title, @NonNull final LinearLayout layout, @NonNull final WuerthTextView subtitle, @NonNull final ImageView thumbnail, @NonNull final WuerthTextView caption){
        this.root = rootView;
        this.image = image;
        this.title = title;
        this.layout = layout;
        this.subtitle = subtitle;
        this.thumbnail = thumbnail;
        this.caption = caption;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    /**
     * Checks six IDs in a fixed order, from cardImage to summaryCaption. Each check sits inside
     * the previous one, so a later view is never searched for once an earlier one is missing, and
     * the exception names the earliest absent ID in this order.
     */
    @NonNull
    public static CardSummaryBinding bind(@NonNull final View rootView) {
        int id;
        // cardImage is the same ID that CardDetailBinding reads for its image field.
        id = ViewIds.cardImage;
        final ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = ViewIds.summaryTitle;
            final WuerthTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = ViewIds.summaryLayout;
                final LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
                if (layout != null) {
                    id = ViewIds.summarySubtitle;
                    final WuerthTextView subtitle = ViewBindings.findChildViewById(rootView, id);
                    if (subtitle != null) {
                        id = ViewIds.summaryThumbnail;
                        final ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
                        if (thumbnail != null) {
                            id = ViewIds.summaryCaption;
                            final WuerthTextView caption = ViewBindings.findChildViewById(rootView, id);
                            if (caption != null) {
                                return new CardSummaryBinding((MaterialCardView) rootView, image, title, layout, subtitle, thumbnail, caption);
                            }
                        }
                    }
                }
            }
        }

        // Example: if summaryLayout and summaryCaption are both absent, id holds
        // ViewIds.summaryLayout here, because the chain stopped before summaryCaption was tried.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static CardSummaryBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated detached so that the returned view is the card itself; it is attached
        // afterwards only when the caller asks for that.
        final View root = inflater.inflate(LayoutIds.cardSummary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
