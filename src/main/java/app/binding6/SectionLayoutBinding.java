/*
 * Binds a section layout rooted at a RelativeLayout to a left and a right LinearLayout and a label
 * text view. inflate creates the layout from LayoutIds.sectionLayout and delegates to bind, which
 * looks up the three children. getRoot gives callers the RelativeLayout to place in a hierarchy.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
public final class SectionLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final WuerthTextView label;

    private SectionLayoutBinding(@NonNull final RelativeLayout rootView, @NonNull final LinearLayout leftLayout, @NonNull final LinearLayout rightLayout, @NonNull final WuerthTextView label){
        this.root = rootView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.label = label;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Resolves leftLayout, rightLayout and sectionLabel in that order, and builds the binding only
     * when all three lookups return a view.
     */
    @NonNull
    public static SectionLayoutBinding bind(@NonNull final View rootView) {
        int id;
        id = ViewIds.leftLayout;
        final LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
        if (leftLayout != null) {
            id = ViewIds.rightLayout;
            final LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout != null) {
                id = ViewIds.sectionLabel;
                final WuerthTextView label = ViewBindings.findChildViewById(rootView, id);
                if (label != null) {
                    // Needs a RelativeLayout root; any other root class fails with
                    // ClassCastException.
                    return new SectionLayoutBinding((RelativeLayout) rootView, leftLayout, rightLayout, label);
                }
            }
        }

        // Example: a missing rightLayout leaves id at ViewIds.rightLayout, and sectionLabel is
        // never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static SectionLayoutBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Created detached; the code below adds it to parent only when attachToParent is true.
        final View root = inflater.inflate(LayoutIds.sectionLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
