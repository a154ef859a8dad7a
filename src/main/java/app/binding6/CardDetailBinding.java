/*
 * Binds a card layout rooted at a MaterialCardView to an image, a title text, an icon and a
 * caption text. inflate builds the layout from LayoutIds.cardDetail and delegates to bind. bind
 * finds all four children in one pass and throws if any is absent, so a returned binding never
 * holds a null view.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
public final class CardDetailBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final WuerthTextView title;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final WuerthTextView caption;

    private CardDetailBinding(@NonNull final MaterialCardView rootView, @NonNull final ImageView image, @NonNull final WuerthTextView title, @NonNull final ImageView icon, @NonNull final WuerthTextView caption){
        this.root = rootView;
        this.image = image;
        this.title = title;
        this.icon = icon;
        this.caption = caption;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    /**
     * Resolves cardImage, mainText, detailIcon and secondaryText in that order. OrderFormBinding
     * reads mainText and secondaryText as price and quantity, and CardSummaryBinding also reads
     * cardImage. Changing one of these constants changes those lookups too.
     */
    @NonNull
    public static CardDetailBinding bind(@NonNull final View rootView) {
        int id;
        id = ViewIds.cardImage;
        final ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = ViewIds.mainText;
            final WuerthTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = ViewIds.detailIcon;
                final ImageView icon = ViewBindings.findChildViewById(rootView, id);
                if (icon != null) {
                    id = ViewIds.secondaryText;
                    final WuerthTextView caption = ViewBindings.findChildViewById(rootView, id);
                    if (caption != null) {
                        // The root is cast to MaterialCardView; a root of another class throws
                        // ClassCastException instead of the missing-view exception.
                        return new CardDetailBinding((MaterialCardView) rootView, image, title, icon, caption);
                    }
                }
            }
        }

        // Example: image and title are found but detailIcon is absent. id still holds
        // ViewIds.detailIcon, so the message is the prefix followed by that ID's resource name in
        // package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static CardDetailBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(LayoutIds.cardDetail, parent, false);
        // Needs a non-null parent when attachToParent is true, since addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
