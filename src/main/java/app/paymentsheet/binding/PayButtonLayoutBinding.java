/*
 * View binding whose inflate adds the views of y_2.d straight into the given parent and then binds
 * against that parent, so getRoot() returns the parent itself. bind looks up the RelativeLayout,
 * PayButton and PrimaryButton children by id, and throws with the resource name of the first one
 * that is missing.
 */
package app.paymentsheet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.wallet.button.PayButton;
import com.stripe.android.paymentsheet.ui.PrimaryButton;
import com.stripe.android.paymentsheet.x_2;
import com.stripe.android.paymentsheet.y_2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PayButtonLayoutBinding implements ViewBinding {
  private final View rootView;

  public final RelativeLayout layout;

  public final PayButton payButton;

  public final PrimaryButton primaryButton;

  private PayButtonLayoutBinding(View rootView, RelativeLayout layout,
      PayButton payButton, PrimaryButton primaryButton) {
    this.rootView = rootView;
    this.layout = layout;
    this.payButton = payButton;
    this.primaryButton = primaryButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static PayButtonLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The parent is required because the inflated views become its children and it also serves as
    // the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(y_2.d, parent);
    return bind(parent);
  }

  public static PayButtonLayoutBinding bind(View rootView) {
    int id;
    // Breaking out of the labeled block leaves id holding the lookup that failed, so the error
    // after the block names that exact view.
    missingId: {
      id = x_2.c;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = x_2.d;
      PayButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = x_2.e;
      PrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      return new PayButtonLayoutBinding(rootView, layout, payButton, primaryButton);
    }
    // Reached only when a lookup returned null; getResourceName turns the numeric id into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
