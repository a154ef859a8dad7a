/*
 * Resolves three required custom text views from a layout whose root is a LinearLayout. bind looks
 * up first_text, second_label and label_text in order and throws a NullPointerException with the
 * resource name of the first one absent. inflate creates the tree and hands it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import app.chat.LayoutIds;
import app.chat.ViewIds;

public final class ThreeTextBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final WuerthTextView firstLabel;

    public final WuerthTextView secondLabel;

    public final WuerthTextView thirdLabel;

    private ThreeTextBinding(
        LinearLayout rootView,
        WuerthTextView firstLabel,
        WuerthTextView secondLabel,
        WuerthTextView thirdLabel
    ) {
        this.rootView = rootView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ThreeTextBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // The root is inflated detached so this call returns the new root, which is then added to
        // parent only if attachToParent is true.
        View root = inflater.inflate(
            LayoutIds.three_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ThreeTextBinding bind(View rootView) {
        final int firstLabelId = ViewIds.first_text;
        WuerthTextView firstLabel = ViewBindings.findChildViewById(rootView, firstLabelId);
        if (firstLabel == null) {
            return missingId(rootView, firstLabelId);
        }

        // secondLabel uses second_label, whereas AnimatedTextBinding reads its second text view
        // from second_text.
        final int secondLabelId = ViewIds.second_label;
        WuerthTextView secondLabel = ViewBindings.findChildViewById(rootView, secondLabelId);
        if (secondLabel == null) {
            return missingId(rootView, secondLabelId);
        }

        // thirdLabel comes from the label_text ID, which other bindings here also use for a text
        // view.
        final int thirdLabelId = ViewIds.label_text;
        WuerthTextView thirdLabel = ViewBindings.findChildViewById(rootView, thirdLabelId);
        if (thirdLabel == null) {
            return missingId(rootView, thirdLabelId);
        }

        return new ThreeTextBinding((LinearLayout) rootView, firstLabel, secondLabel, thirdLabel);
    }

    /**
     * Never returns; it exists so bind can return its call.
     */
    private static ThreeTextBinding missingId(View rootView, int resourceId) {
        String missingId = rootView.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
