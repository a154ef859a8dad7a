/*
 * Binds an item layout with a LinearLayout root that holds a title, an icon, a subtitle and two
 * further images stored as badgeImage and arrowImage. inflate creates the view and hands it to
 * bind, which looks up all five children and only then calls the private constructor, so a
 * returned binding never holds a missing child.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.items.Ids;
import app.ui.items.Layouts;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

/**
 * Represents a two-text item view binding with three images.
 */
public final class ImageTextItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final WuerthTextView subtitle;
    @NonNull
    public final WuerthTextView title;

    private ImageTextItemBinding(@NonNull LinearLayout root, @NonNull WuerthTextView title,
            @NonNull ImageView icon, @NonNull WuerthTextView subtitle,
            @NonNull ImageView badgeImage, @NonNull ImageView arrowImage) {
        this.root = root;
        this.arrowImage = arrowImage;
        this.badgeImage = badgeImage;
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; with attachToRoot false the inflater
        // returns the item view, so bind receives the item as its root and not the parent, and
        // attaching happens separately on request.
        View view = inflater.inflate(Layouts.imageTextItem, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ImageTextItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id set for the error message.
        int id;
        // Children are looked up in the order title, icon, subtitle, badge, arrow; the first null
        // ends the block while id still holds that child's id, so only that one is reported, e.g.
        // a missing icon gives a message ending in the resource name of Ids.icon.
        missingId: {
            id = Ids.title;
            WuerthTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = Ids.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = Ids.subtitle;
            WuerthTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // The badge and arrow ids fill the badgeImage and arrowImage fields.
            id = Ids.badge;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = Ids.arrow;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a root of any other type fails with
            // ClassCastException.
            return new ImageTextItemBinding((LinearLayout) rootView, title, icon, subtitle,
                    badgeImage, arrowImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
