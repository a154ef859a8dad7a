/*
 * Binds the item layout: inflate() creates the view tree and hands it to bind(), which finds the
 * required icon view and wraps it with the root. Callers can also call bind() on a view they
 * inflated themselves. A missing icon or a root that is not a LinearLayout makes binding fail.
 */
package app.ui.progresslist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.view.LayoutIds;
import app.ids.view.ViewIds;

public final class ImageBinding implements ViewBinding {
  @NonNull private final LinearLayout root;

  @NonNull public final ImageView image;

  private ImageBinding(@NonNull LinearLayout root, @NonNull ImageView image) {
    this.root = root;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and attaches by hand afterward; passing true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(LayoutIds.ITEM_LAYOUT, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageBinding bind(@NonNull View rootView) {
    int id = ViewIds.ICON_VIEW;
    ImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image == null) {
      // getResourceName gives the full package:type/entry name, so the message names the exact id
      // missing from the layout.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new ImageBinding((LinearLayout) rootView, image);
  }
}
