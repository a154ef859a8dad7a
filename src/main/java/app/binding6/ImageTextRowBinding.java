/*
 * Binds a row layout rooted at a LinearLayout to a text view, an image and a caption text view.
 * Callers go through inflate with LayoutIds.imageTextRow, or through bind on a root they already
 * hold. In both cases bind finds all three children before any binding exists.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
public final class ImageTextRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final WuerthTextView text;

    @NonNull
    public final ImageView image;

    @NonNull
    public final WuerthTextView caption;

    private ImageTextRowBinding(@NonNull final LinearLayout rootView, @NonNull final WuerthTextView text, @NonNull final ImageView image, @NonNull final WuerthTextView caption){
        this.root = rootView;
        this.text = text;
        this.image = image;
        this.caption = caption;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Resolves rowText, rowImage and rowCaption in order. If a view with an expected ID has
     * another class, the generic lookup's result fails its assignment with ClassCastException.
     */
    @NonNull
    public static ImageTextRowBinding bind(@NonNull final View rootView) {
        int id;
        id = ViewIds.rowText;
        final WuerthTextView text = ViewBindings.findChildViewById(rootView, id);
        if (text != null) {
            id = ViewIds.rowImage;
            final ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = ViewIds.rowCaption;
                final WuerthTextView caption = ViewBindings.findChildViewById(rootView, id);
                if (caption != null) {
                    return new ImageTextRowBinding((LinearLayout) rootView, text, image, caption);
                }
            }
        }

        // Reached only after a null lookup, and id then names that lookup. Example: rowText and
        // rowImage were found, so the message names ViewIds.rowCaption.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ImageTextRowBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // With attachToParent false, the parent only shapes the layout params, and the caller must
        // add the root to a hierarchy itself.
        final View root = inflater.inflate(LayoutIds.imageTextRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
