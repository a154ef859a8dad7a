/*
 * Binds a FrameLayout root that holds a PaymentFlowViewPager. Only bind is offered, so callers
 * inflate the layout themselves and pass its root in.
 */
package app.binding4;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.android.view.PaymentFlowViewPager;

import res.R;

public final class PagerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final PaymentFlowViewPager pager;

  private PagerBinding(FrameLayout rootView, PaymentFlowViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PagerBinding bind(View rootView) {
    int id = R.id.payment_flow_viewpager;
    PaymentFlowViewPager pager = ViewBindings.findChildViewById(rootView, id);
    // A missing payment_flow_viewpager throws a NullPointerException with its resource name. The
    // root cast below is reached only when the pager is found.
    if (pager == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new PagerBinding((FrameLayout) rootView, pager);
  }
}
