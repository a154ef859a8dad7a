/*
 * Resolves three required image buttons from a LinearLayout-rooted layout into public final
 * fields. bind checks first_button, second_button and third_button in that order and throws a
 * NullPointerException naming the first absent ID, so no ID after it is looked up. inflate builds
 * the tree detached, adds it to parent when asked and then delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.chat.LayoutIds;
import app.chat.ViewIds;

public final class ThreeButtonBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageButton firstButton;

    public final ImageButton secondButton;

    public final ImageButton thirdButton;

    private ThreeButtonBinding(
        LinearLayout rootView,
        ImageButton firstButton,
        ImageButton secondButton,
        ImageButton thirdButton
    ) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ThreeButtonBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // When attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(
            LayoutIds.three_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ThreeButtonBinding bind(View rootView) {
        final int firstButtonId = ViewIds.first_button;
        ImageButton firstButton = ViewBindings.findChildViewById(rootView, firstButtonId);
        if (firstButton == null) {
            return missingId(rootView, firstButtonId);
        }

        final int secondButtonId = ViewIds.second_button;
        ImageButton secondButton = ViewBindings.findChildViewById(rootView, secondButtonId);
        if (secondButton == null) {
            return missingId(rootView, secondButtonId);
        }

        final int thirdButtonId = ViewIds.third_button;
        // For example, if the layout contains only first_button and third_button, the failure
        // names second_button and this lookup never runs.
        ImageButton thirdButton = ViewBindings.findChildViewById(rootView, thirdButtonId);
        if (thirdButton == null) {
            return missingId(rootView, thirdButtonId);
        }

        // Fails with ClassCastException if the root is not a LinearLayout.
        return new ThreeButtonBinding((LinearLayout) rootView, firstButton, secondButton, thirdButton);
    }

    /**
     * Always throws; the return type lets bind end each check with a return.
     */
    private static ThreeButtonBinding missingId(View rootView, int resourceId) {
        String missingId = rootView.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
