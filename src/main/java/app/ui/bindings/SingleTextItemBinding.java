/*
 * Binds a one-line item layout whose LinearLayout root holds a single text view, exposed as title.
 * inflate builds the view and delegates to bind, which throws a NullPointerException naming the id
 * when that child is absent.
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

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

/**
 * Represents a single text view item.
 */
public final class SingleTextItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final WuerthTextView title;

    private SingleTextItemBinding(@NonNull LinearLayout root,
            @NonNull WuerthTextView title) {
        this.root = root;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SingleTextItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the item itself rather than the parent;
        // the item is added to parent afterwards only when attachToParent is true.
        View view = inflater.inflate(Layouts.singleTextItem, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SingleTextItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id set for the error message.
        int id;
        missingId: {
            // The title field is read from the child with Ids.text, not from a title id.
            id = Ids.text;
            WuerthTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // A root that is not a LinearLayout makes this cast throw ClassCastException.
            return new SingleTextItemBinding((LinearLayout) rootView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
