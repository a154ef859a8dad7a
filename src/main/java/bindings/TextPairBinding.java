/*
 * Binds the two-text layout: inflate builds the tree and hands the root to bind, which finds the
 * first text and then the second text and wraps them with the root. A missing child stops the
 * search and raises a NullPointerException naming that child's resource.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import resources.IdRes;
import resources.LayoutRes;

public final class TextPairBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WuerthTextView firstText;

    @NonNull
    public final WuerthTextView secondText;

    private TextPairBinding(@NonNull LinearLayout rootView, @NonNull WuerthTextView firstText,
                            @NonNull WuerthTextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // attachToRoot false makes inflate return the new layout rather than parent, so bind
        // receives the right root; a true attachToParent then needs a non-null parent.
        View root = inflater.inflate(LayoutRes.textPairLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextPairBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it on the failed one; if firstTextId
        // resolves but textId does not, the error names textId, the same ID IndicatorBinding uses
        // for its value text.
        missingId:
        {
            id = IdRes.firstTextId;
            WuerthTextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = IdRes.textId;
            WuerthTextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            return new TextPairBinding((LinearLayout) rootView, firstText, secondText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
