/*
 * Inflates fragment_shipping_method and binds its SelectShippingMethodWidget under a FrameLayout
 * root. It follows the other detached bindings: inflate without attaching, optionally add the root
 * to parent, then bind that root.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.android.view.SelectShippingMethodWidget;

import res.R;

public final class ShippingMethodBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final SelectShippingMethodWidget widget;

  private ShippingMethodBinding(FrameLayout rootView, SelectShippingMethodWidget widget) {
    this.rootView = rootView;
    this.widget = widget;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ShippingMethodBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach set to false so the FrameLayout root is returned for bind. An
    // attachToParent value of true then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shipping_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShippingMethodBinding bind(View rootView) {
    int id = R.id.select_shipping_method_widget;
    SelectShippingMethodWidget widget = ViewBindings.findChildViewById(rootView, id);
    // select_shipping_method_widget is the only required id. Its absence throws a
    // NullPointerException carrying the resource name.
    if (widget == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires a FrameLayout root and otherwise throws ClassCastException.
    return new ShippingMethodBinding((FrameLayout) rootView, widget);
  }
}
