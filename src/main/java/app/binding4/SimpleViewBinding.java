/*
 * Wraps the root of stripe_simple_view, which has no child views to look up.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import res.R;

public final class SimpleViewBinding implements ViewBinding {
  private final View rootView;

  private SimpleViewBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SimpleViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached. An attachToParent value of true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.stripe_simple_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SimpleViewBinding bind(View rootView) {
    // With nothing to search and no cast, this explicit test is the only place a null rootView is
    // caught.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SimpleViewBinding(rootView);
  }
}
