/*
 * Wraps a LinearLayout-rooted layout with one required custom button, found by the action_button
 * ID. inflate creates the tree and calls bind, which returns the binding or throws a
 * NullPointerException naming the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthButton;

import app.chat.LayoutIds;
import app.chat.ViewIds;

public final class SingleButtonBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final WuerthButton actionButton;

    private SingleButtonBinding(LinearLayout rootView,
            WuerthButton actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SingleButtonBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.single_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SingleButtonBinding bind(View rootView) {
        int id;
        // A labeled block takes the place of a separate helper: breaking out of it skips the
        // return and falls through to the throw below, with id still holding the ID that was not
        // found.
        missingId: {
            id = ViewIds.action_button;
            WuerthButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            return new SingleButtonBinding((LinearLayout) rootView, actionButton);
        }
        // Reached only through the break above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
