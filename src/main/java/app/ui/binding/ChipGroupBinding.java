/*
 * Resolves a single required Material ChipGroup inside a layout whose root is a LinearLayout.
 * inflate builds the view tree and passes it to bind, which either returns a binding holding the
 * root and chip group or throws a NullPointerException naming the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import app.chat.LayoutIds;
import app.chat.ViewIds;

public final class ChipGroupBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ChipGroup chipGroup;

    private ChipGroupBinding(
        LinearLayout rootView,
        ChipGroup chipGroup
    ) {
        this.rootView = rootView;
        this.chipGroup = chipGroup;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChipGroupBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // parent is passed only so the inflated root gets layout params from it; the root is
        // attached afterwards, and only when attachToParent is true.
        View root = inflater.inflate(
            LayoutIds.chip_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChipGroupBinding bind(View rootView) {
        final int chipGroupId = ViewIds.chip_group;
        ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, chipGroupId);
        if (chipGroup == null) {
            return missingId(rootView, chipGroupId);
        }

        return new ChipGroupBinding((LinearLayout) rootView, chipGroup);
    }

    /**
     * Always throws; the binding return type only lets bind end with a return.
     */
    private static ChipGroupBinding missingId(View rootView, int resourceId) {
        String missingId = rootView.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
