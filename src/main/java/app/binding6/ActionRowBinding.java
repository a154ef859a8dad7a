/*
 * Gives callers typed access to the three children of an action row whose root is a LinearLayout.
 * inflate creates the layout from LayoutIds.actionRow and hands its root to bind, and bind can
 * also take a root inflated elsewhere. Each child is kept in a final public field, and getRoot
 * returns the root itself.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsaza.android.wuerth.common.controls.WuerthButton;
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
public final class ActionRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final WuerthButton button;

    @NonNull
    public final ImageView image;

    @NonNull
    public final WuerthTextView text;

    private ActionRowBinding(@NonNull final LinearLayout rootView, @NonNull final WuerthButton button, @NonNull final ImageView image, @NonNull final WuerthTextView text){
        this.root = rootView;
        this.button = button;
        this.image = image;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Looks up actionButton, actionImage, then actionText, and stops at the first lookup that
     * returns null. Only the root's children and their subtrees are searched, so the root's own ID
     * is never matched.
     */
    @NonNull
    public static ActionRowBinding bind(@NonNull final View rootView) {
        // Keeps the ID of the latest lookup, so after a failed check it names the missing view.
        int id;
        id = ViewIds.actionButton;
        final WuerthButton button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = ViewIds.actionImage;
            final ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = ViewIds.actionText;
                final WuerthTextView text = ViewBindings.findChildViewById(rootView, id);
                if (text != null) {
                    return new ActionRowBinding((LinearLayout) rootView, button, image, text);
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActionRowBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflating with attach set to false returns the layout root itself, which is what bind
        // needs; parent still supplies the layout params.
        final View root = inflater.inflate(LayoutIds.actionRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
