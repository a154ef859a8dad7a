/*
 * Holds a shipping info widget and a multiline card widget found under a LinearLayout root, plus
 * that root again as content. inflate creates the layout detached, adds it to a parent on request,
 * and binds it. bind throws a NullPointerException naming the first id it cannot find.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.android.view.CardMultilineWidget;
import com.stripe.android.view.ShippingInfoWidget;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ShippingCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardMultilineWidget cardMultilineWidget;

  /**
   * This is the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ShippingInfoWidget shippingInfoWidget;

  /**
   * The argument order is root, content, shipping widget, card widget, which differs from the
   * field order. Two arguments share the LinearLayout type, so bind must follow this order.
   */
  private ShippingCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull ShippingInfoWidget shippingInfoWidget,
      @NonNull CardMultilineWidget cardMultilineWidget) {
    this.rootView = rootView;
    this.cardMultilineWidget = cardMultilineWidget;
    this.content = content;
    this.shippingInfoWidget = shippingInfoWidget;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type throws ClassCastException
      // even when both widgets are missing.
      LinearLayout element = (LinearLayout) rootView;
      id = ViewIds.shippingInfoWidget;
      ShippingInfoWidget shippingInfoWidget = ViewBindings.findChildViewById(rootView, id);
      if (shippingInfoWidget == null) {
        break missingId;
      }

      // Checked after the shipping widget. For example, a root with neither widget reports
      // ViewIds.shippingInfoWidget.
      id = ViewIds.cardMultilineWidget;
      CardMultilineWidget cardMultilineWidget = ViewBindings.findChildViewById(rootView, id);
      if (cardMultilineWidget == null) {
        break missingId;
      }

      return new ShippingCardBinding(element, element, shippingInfoWidget, cardMultilineWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShippingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.shippingCardLayout, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
