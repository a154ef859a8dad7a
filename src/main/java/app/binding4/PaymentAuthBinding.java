/*
 * Binds the activity_stripe_payment_auth_layout screen: a CoordinatorLayout root with a circular
 * progress indicator, a toolbar, a PaymentAuthWebView and a FrameLayout container. The
 * one-argument inflate suits a screen with no parent view and delegates to the three-argument
 * form, which inflates unattached and binds the new root. bind looks up the four views in order
 * and throws a NullPointerException naming the first missing id.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.stripe.android.view.PaymentAuthWebView;

import res.R;

public final class PaymentAuthBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final CircularProgressIndicator progressIndicator;

  public final Toolbar toolbar;

  public final PaymentAuthWebView webView;

  public final FrameLayout container;

  private PaymentAuthBinding(CoordinatorLayout rootView, CircularProgressIndicator progressIndicator,
      Toolbar toolbar, PaymentAuthWebView webView, FrameLayout container) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.toolbar = toolbar;
    this.webView = webView;
    this.container = container;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static PaymentAuthBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the layout is inflated detached and addView is never
    // reached.
    return inflate(inflater, null, false);
  }

  public static PaymentAuthBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false makes inflate return the CoordinatorLayout root itself, which bind then casts.
    View root = inflater.inflate(R.layout.activity_stripe_payment_auth_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PaymentAuthBinding bind(View rootView) {
    int id;
    // id keeps the lookup being tried, so the error message after a break matches the view that
    // was not found.
    missingId: {
      id = R.id.progress_indicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      PaymentAuthWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new PaymentAuthBinding((CoordinatorLayout) rootView, progressIndicator, toolbar,
          webView, container);
    }
    // Example: with progress_indicator and toolbar found but web_view missing, id is R.id.web_view
    // here and container is not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
