/*
 * Binds the recycler-with-progress layout to typed references for its list, progress container,
 * image, text and progress view. inflate inflates without attaching, optionally adds the view to
 * the parent, and binds it. bind checks five IDs in order and throws a NullPointerException naming
 * the first missing one.
 */
package ui.binding;

import resources.Ids;
import resources.Layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthProgressView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

public final class RecyclerProgressBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RecyclerView recyclerView;

    public final LinearLayout container;

    public final ImageView image;

    public final WuerthTextView text;

    public final WuerthProgressView progress;

    private RecyclerProgressBinding(LinearLayout rootView,
            RecyclerView recyclerView, LinearLayout container,
            ImageView image, WuerthTextView text,
            WuerthProgressView progress) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.container = container;
        this.image = image;
        this.text = text;
        this.progress = progress;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RecyclerProgressBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false and then calling addView returns the inflated LinearLayout rather than the
        // parent, which bind needs for its root cast.
        View root = inflater.inflate(Layouts.recyclerProgress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerProgressBinding bind(View rootView) {
        // Holds the ID of the lookup in progress, which is the one reported if the block exits
        // early.
        int id;
        missingId: {
            // Lookups run in this fixed order, so when several views are missing only the first is
            // named, here the RecyclerView.
            id = Ids.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = Ids.progressContainer;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = Ids.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = Ids.text;
            WuerthTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = Ids.progress;
            WuerthProgressView progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // Reached only when all five views were found; a root that is not a LinearLayout
            // throws ClassCastException here.
            return new RecyclerProgressBinding((LinearLayout) rootView, recyclerView, container,
                    image, text, progress);
        }
        // Converts the failing ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
