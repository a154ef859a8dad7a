/*
 * Wraps a layout whose root is a bare FrameLayout with no bound children, so bind only checks and
 * casts the root.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * The root of the root_only layout, which has no child views.
 */
public final class RootOnlyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private RootOnlyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.root_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootOnlyBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this is the guard against a null root: it throws a
    // NullPointerException named rootView before the cast, while a root that is not a FrameLayout
    // fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new RootOnlyBinding((FrameLayout) rootView);
  }
}
