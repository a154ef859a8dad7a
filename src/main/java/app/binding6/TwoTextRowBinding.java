/*
 * Binds a row layout rooted at a LinearLayout to two text views, a title and a value. bind finds
 * both, and inflate wraps the inflation of LayoutIds.twoTextRow around it.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
public final class TwoTextRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final WuerthTextView title;

    @NonNull
    public final WuerthTextView value;

    private TwoTextRowBinding(@NonNull final LinearLayout rootView, @NonNull final WuerthTextView title, @NonNull final WuerthTextView value){
        this.root = rootView;
        this.title = title;
        this.value = value;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Needs both rowTitle and infoText below the root; infoText is the ID that
     * TextInputFormBinding reads as its label.
     */
    @NonNull
    public static TwoTextRowBinding bind(@NonNull final View rootView) {
        int id;
        id = ViewIds.rowTitle;
        final WuerthTextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = ViewIds.infoText;
            final WuerthTextView value = ViewBindings.findChildViewById(rootView, id);
            if (value != null) {
                // The root must be a LinearLayout, or this cast throws ClassCastException.
                return new TwoTextRowBinding((LinearLayout) rootView, title, value);
            }
        }

        // When rowTitle is missing, infoText is never tried and the message names rowTitle.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static TwoTextRowBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Detached inflation returns the row itself, which is what bind receives.
        final View root = inflater.inflate(LayoutIds.twoTextRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
