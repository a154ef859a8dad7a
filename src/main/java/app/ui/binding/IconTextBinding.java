/*
 * Resolves two image views and two custom text views from a LinearLayout-rooted layout into public
 * final fields. bind looks up left_icon, right_icon, primary_text and secondary_text in that
 * order, and the first one missing aborts with a NullPointerException naming it. inflate only
 * creates the tree and optionally adds it to parent, then relies on bind for all lookups.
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

public final class IconTextBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final WuerthTextView firstText;

    public final WuerthTextView secondText;

    private IconTextBinding(
        LinearLayout rootView,
        ImageView leftIcon,
        ImageView rightIcon,
        WuerthTextView firstText,
        WuerthTextView secondText
    ) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static IconTextBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // The root is created detached even when attachToParent is true, so that bind always
        // receives the inflated root rather than the parent that an attaching inflate would
        // return.
        View root = inflater.inflate(
            LayoutIds.icon_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IconTextBinding bind(View rootView) {
        final int leftIconId = ViewIds.left_icon;
        ImageView leftIcon = ViewBindings.findChildViewById(rootView, leftIconId);
        if (leftIcon == null) {
            return missingId(rootView, leftIconId);
        }

        final int rightIconId = ViewIds.right_icon;
        ImageView rightIcon = ViewBindings.findChildViewById(rootView, rightIconId);
        if (rightIcon == null) {
            return missingId(rootView, rightIconId);
        }

        // The fields firstText and secondText are filled from the primary_text and secondary_text
        // IDs.
        final int firstTextId = ViewIds.primary_text;
        WuerthTextView firstText = ViewBindings.findChildViewById(rootView, firstTextId);
        if (firstText == null) {
            return missingId(rootView, firstTextId);
        }

        final int secondTextId = ViewIds.secondary_text;
        WuerthTextView secondText = ViewBindings.findChildViewById(rootView, secondTextId);
        if (secondText == null) {
            return missingId(rootView, secondTextId);
        }

        // The root must itself be a LinearLayout, or this cast throws.
        return new IconTextBinding((LinearLayout) rootView, leftIcon, rightIcon, firstText, secondText);
    }

    /**
     * Always throws; getResourceName turns the numeric ID into its resource name for the message.
     */
    private static IconTextBinding missingId(View rootView, int resourceId) {
        String missingId = rootView.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
