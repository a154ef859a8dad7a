/*
 * Inflates fragment_shipping_info, whose ScrollView root holds a ShippingInfoWidget, and binds
 * that widget. inflate always inflates detached and adds the root to parent only when
 * attachToParent is true.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.android.view.ShippingInfoWidget;

import res.R;

public final class ShippingInfoBinding implements ViewBinding {
  private final ScrollView rootView;

  public final ShippingInfoWidget widget;

  private ShippingInfoBinding(ScrollView rootView, ShippingInfoWidget widget) {
    this.rootView = rootView;
    this.widget = widget;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static ShippingInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false makes inflate return the ScrollView root. Attaching later with addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_shipping_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShippingInfoBinding bind(View rootView) {
    int id = R.id.shipping_info_widget;
    ShippingInfoWidget widget = ViewBindings.findChildViewById(rootView, id);
    if (widget == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Reached only once the widget is found. The cast then requires a ScrollView root, or it
    // throws ClassCastException.
    return new ShippingInfoBinding((ScrollView) rootView, widget);
  }
}
