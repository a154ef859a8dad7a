/*
 * Binds the image-and-label layout: inflate builds the tree and passes its root to bind, which
 * looks up the image and then the label and returns a binding holding both plus the root. Any
 * absent child ends the lookup with a NullPointerException naming that child's resource.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import resources.IdRes;
import resources.LayoutRes;

public final class ImageTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final WuerthTextView labelText;

    private ImageTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
                             @NonNull WuerthTextView labelText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // attachToRoot stays false so the inflated layout, not parent, comes back for bind; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(LayoutRes.imageTextLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so breaking out leaves id on the first
        // child not found; if the image exists but the label does not, the message names
        // labelTextId's resource.
        missingId:
        {
            id = IdRes.imageViewId;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = IdRes.labelTextId;
            WuerthTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            return new ImageTextBinding((LinearLayout) rootView, imageView, labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
