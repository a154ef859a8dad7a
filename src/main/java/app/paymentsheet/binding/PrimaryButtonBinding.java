/*
 * View binding for y_2.c, whose root is a FrameLayout holding one required PrimaryButton child.
 * inflate creates the root without attaching it, adds it to the parent only when attachToParent is
 * true, then bind finds the button by id x_2.h and throws with that id's resource name if it is
 * absent.
 */
package app.paymentsheet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.stripe.android.paymentsheet.ui.PrimaryButton;
import com.stripe.android.paymentsheet.x_2;
import com.stripe.android.paymentsheet.y_2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrimaryButtonBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final PrimaryButton primaryButton;

  private PrimaryButtonBinding(FrameLayout rootView,
      PrimaryButton primaryButton) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PrimaryButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the parent's layout params for the root while leaving attachment to
    // the check below.
    View root = inflater.inflate(y_2.c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PrimaryButtonBinding bind(View rootView) {
    int id;
    // The labeled block lets a failed lookup skip the constructor and fall through to the error,
    // with id still set.
    missingId: {
      id = x_2.h;
      PrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a root of another type throws ClassCastException.
      return new PrimaryButtonBinding((FrameLayout) rootView, primaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
