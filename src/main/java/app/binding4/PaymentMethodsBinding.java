/*
 * Binds stripe_activity_payment_methods, whose CoordinatorLayout root is exposed twice: through
 * getRoot and as the content field. The other fields are a content frame, a linear progress
 * indicator, a PaymentMethodsRecyclerView and a toolbar. inflate works as for a detached screen,
 * either without a parent or attaching only when asked. bind checks each child id in order and
 * stops with a NullPointerException at the first one absent.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.stripe.android.view.PaymentMethodsRecyclerView;

import res.R;

public final class PaymentMethodsBinding implements ViewBinding {
  /**
   * The same object as content, since bind passes one rootView for both.
   */
  private final CoordinatorLayout rootView;

  public final CoordinatorLayout content;

  public final FrameLayout frame;

  public final LinearProgressIndicator progressIndicator;

  public final PaymentMethodsRecyclerView recyclerView;

  public final Toolbar toolbar;

  private PaymentMethodsBinding(CoordinatorLayout rootView, CoordinatorLayout content,
      FrameLayout frame, LinearProgressIndicator progressIndicator,
      PaymentMethodsRecyclerView recyclerView, Toolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.frame = frame;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static PaymentMethodsBinding inflate(LayoutInflater inflater) {
    // A convenience form with no parent; the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  public static PaymentMethodsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the layout root as the return value, so bind receives the CoordinatorLayout
    // rather than parent.
    View root = inflater.inflate(R.layout.stripe_activity_payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PaymentMethodsBinding bind(View rootView) {
    int id;
    // The root cast happens before any lookup, so a wrong root type throws ClassCastException even
    // when every child id exists.
    missingId: {
      // The root view itself also serves as the content layout
      CoordinatorLayout content = (CoordinatorLayout) rootView;

      id = R.id.content_frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // progress_indicator is also looked up in PaymentAuthBinding, where it is a circular
      // indicator rather than a linear one, so the id alone does not fix the view type.
      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      PaymentMethodsRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new PaymentMethodsBinding((CoordinatorLayout) rootView, content, frame,
          progressIndicator, recyclerView, toolbar);
    }
    // Only the four child lookups can reach this line; the root is never looked up by id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
