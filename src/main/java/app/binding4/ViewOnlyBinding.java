/*
 * Wraps a layout's root view with no child references, so getRoot is its only accessor. inflate
 * builds the layout detached, adds it to a parent on request, and binds it.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

public final class ViewOnlyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewOnlyBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnlyBinding bind(@NonNull View rootView) {
    // No id lookup or cast follows, so a null root is the only failure bind reports.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ViewOnlyBinding(rootView);
  }

  @NonNull
  public static ViewOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root; the parent only shapes the
    // layout params.
    View root = inflater.inflate(LayoutIds.viewOnlyLayout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
