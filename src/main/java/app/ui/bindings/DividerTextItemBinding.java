/*
 * Wraps an inflated item layout whose root is a LinearLayout and holds direct references to its
 * heading text, divider and second text view. Callers either inflate the layout through inflate,
 * which then hands the view to bind, or pass an already inflated view to bind. Both paths end in
 * the private constructor only after every child was found, so a returned binding never holds a
 * null child.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.items.Ids;
import app.ui.items.Layouts;

import com.google.android.material.divider.MaterialDivider;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

/**
 * Represents a two-text item view binding with a divider between.
 */
public final class DividerTextItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final MaterialDivider divider;
    @NonNull
    public final WuerthTextView subtitle;
    @NonNull
    public final WuerthTextView title;

    private DividerTextItemBinding(@NonNull LinearLayout root, @NonNull WuerthTextView title,
            @NonNull MaterialDivider divider, @NonNull WuerthTextView subtitle) {
        this.root = root;
        this.divider = divider;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DividerTextItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false still lets it supply layout params, and it
        // makes inflate return the item view itself rather than the parent; the view is then added
        // by hand only when attachToParent is true.
        View view = inflater.inflate(Layouts.dividerTextItem, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DividerTextItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id set for the error message.
        int id;
        // Lookups run in the order heading, divider, text, so the error names the first missing
        // view; for example a layout with a heading but no divider reports Ids.divider even if the
        // text view is also absent.
        missingId: {
            id = Ids.heading;
            WuerthTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = Ids.divider;
            MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = Ids.text;
            WuerthTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
            return new DividerTextItemBinding((LinearLayout) rootView, title, divider, subtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
