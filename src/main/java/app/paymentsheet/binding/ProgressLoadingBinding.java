/*
 * View binding whose inflate adds the views of y_2.e directly to the required parent and binds
 * against it, so getRoot() returns that parent. bind finds a close icon, a circular progress
 * indicator, a ComposeView and an icon view by id. If any one is absent it throws, naming the
 * missing id, and no binding is created.
 */
package app.paymentsheet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.stripe.android.paymentsheet.x_2;
import com.stripe.android.paymentsheet.y_2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressLoadingBinding implements ViewBinding {
  private final View rootView;

  public final ImageView closeIcon;

  public final ImageView iconView;

  public final ComposeView composeView;

  public final CircularProgressIndicator progressIndicator;

  private ProgressLoadingBinding(View rootView, ImageView closeIcon,
      ImageView iconView, ComposeView composeView,
      CircularProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.iconView = iconView;
    this.composeView = composeView;
    this.progressIndicator = progressIndicator;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ProgressLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The parent is mandatory because it receives the inflated views and becomes the root that
    // bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(y_2.e, parent);
    return bind(parent);
  }

  public static ProgressLoadingBinding bind(View rootView) {
    int id;
    missingId: {
      // The lookups run close icon, progress indicator, compose view, then icon view; if several
      // are missing, only the first in this order is reported.
      id = x_2.a;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = x_2.b;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = x_2.f;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = x_2.g;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The constructor takes the views in a different order from the lookups, so the arguments
      // must follow its parameter list, not the order they were found in.
      return new ProgressLoadingBinding(rootView, closeIcon, iconView, composeView,
          progressIndicator);
    }
    // Reached only after a null lookup; the numeric id is turned into its resource name so the
    // message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
