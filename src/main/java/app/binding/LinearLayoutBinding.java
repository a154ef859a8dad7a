/*
 * Binds a list-entry layout whose root is a LinearLayout to typed references for its image and
 * title children. inflate builds the view tree and passes it to bind, which resolves each child by
 * ID and throws with the missing ID's resource name, so a binding never holds a null view.
 */
package app.binding;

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

import app.resources.second.LayoutIds;
import app.resources.second.ViewIds;

public final class LinearLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageOrNull;

  @NonNull
  public final WuerthTextView titleOrNull;

  private LinearLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageOrNull,
      @NonNull WuerthTextView titleOrNull) {
    this.rootView = rootView;
    this.imageOrNull = imageOrNull;
    this.titleOrNull = titleOrNull;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate returns the layout root itself; attaching is
    // done by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.listEntry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block leaves id naming the view that was
    // not found.
    missingId: {
      id = ViewIds.imageOrNull;
      ImageView imageOrNull = ViewBindings.findChildViewById(rootView, id);
      if (imageOrNull == null) {
        break missingId;
      }

      id = ViewIds.titleOrNull;
      WuerthTextView titleOrNull = ViewBindings.findChildViewById(rootView, id);
      if (titleOrNull == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new LinearLayoutBinding((LinearLayout) rootView, imageOrNull, titleOrNull);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
