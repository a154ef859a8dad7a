/*
 * Binds a LinearLayout-rooted layout holding two image views and one custom text view. bind
 * fetches the left_image, right_image and label_text IDs in turn and throws a NullPointerException
 * for the first one that is absent. inflate builds the tree, attaches it to parent on request and
 * delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import app.chat.LayoutIds;
import app.chat.ViewIds;

public final class ImageTextBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final WuerthTextView labelView;

    private ImageTextBinding(
        LinearLayout rootView,
        ImageView leftIcon,
        ImageView rightIcon,
        WuerthTextView labelView
    ) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.labelView = labelView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ImageTextBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing false keeps inflate returning the new root instead of parent.
        View root = inflater.inflate(
            LayoutIds.image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageTextBinding bind(View rootView) {
        // leftIcon and rightIcon are filled from the left_image and right_image IDs, not the
        // left_icon and right_icon IDs used by IconTextBinding.
        final int leftIconId = ViewIds.left_image;
        ImageView leftIcon = ViewBindings.findChildViewById(rootView, leftIconId);
        if (leftIcon == null) {
            return missingId(rootView, leftIconId);
        }

        final int rightIconId = ViewIds.right_image;
        ImageView rightIcon = ViewBindings.findChildViewById(rootView, rightIconId);
        if (rightIcon == null) {
            return missingId(rootView, rightIconId);
        }

        // label_text is the same ID that AnimatedTextBinding and ThreeTextBinding use for their
        // third text view.
        final int labelViewId = ViewIds.label_text;
        WuerthTextView labelView = ViewBindings.findChildViewById(rootView, labelViewId);
        if (labelView == null) {
            return missingId(rootView, labelViewId);
        }

        return new ImageTextBinding((LinearLayout) rootView, leftIcon, rightIcon, labelView);
    }

    /**
     * Has a return type only so bind can return its call; it always throws.
     */
    private static ImageTextBinding missingId(View rootView, int resourceId) {
        String missingId = rootView.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
