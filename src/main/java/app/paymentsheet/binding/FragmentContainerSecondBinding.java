/*
 * View binding for y_2.b, whose root view is also the single exposed FragmentContainerView, so
 * getRoot() and container return the same object. inflate creates the root without attaching it
 * and hands it to bind; the root is added to the parent only if attachToParent is set.
 */
package app.paymentsheet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import com.stripe.android.paymentsheet.y_2;

import androidx.viewbinding.ViewBinding;

public final class FragmentContainerSecondBinding implements ViewBinding {
  private final FragmentContainerView rootView;

  public final FragmentContainerView container;

  private FragmentContainerSecondBinding(FragmentContainerView rootView,
      FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  public FragmentContainerView getRoot() {
    return rootView;
  }

  public static FragmentContainerSecondBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false, so its layout params shape the root view
    // without adding it.
    View root = inflater.inflate(y_2.b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentContainerSecondBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup takes place; the root is cast directly, and a root that is not a
    // FragmentContainerView throws ClassCastException.
    FragmentContainerView container = (FragmentContainerView) rootView;

    return new FragmentContainerSecondBinding((FragmentContainerView) rootView, container);
  }
}
