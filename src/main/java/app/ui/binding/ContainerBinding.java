/*
 * Wraps a layout with a LinearLayout root and one nested LinearLayout found by the content_layout
 * ID. bind requires that nested view and throws a NullPointerException carrying the ID's resource
 * name when it is absent, while inflate creates the tree first and then delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.chat.LayoutIds;
import app.chat.ViewIds;

public final class ContainerBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout contentLayout;

    private ContainerBinding(LinearLayout rootView, LinearLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ContainerBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(
            LayoutIds.container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContainerBinding bind(View rootView) {
        final int contentLayoutId = ViewIds.content_layout;
        // The lookup searches below rootView, so the root itself cannot stand in for contentLayout
        // even though both are LinearLayouts.
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, contentLayoutId);
        if (contentLayout == null) {
            return missingId(rootView, contentLayoutId);
        }

        // A root that is not a LinearLayout fails this cast with ClassCastException.
        return new ContainerBinding((LinearLayout) rootView, contentLayout);
    }

    private static ContainerBinding missingId(View rootView, int resourceId) {
        String missingId = rootView.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
