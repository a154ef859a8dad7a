/*
 * Wraps the plain_linear layout, whose only bound view is its LinearLayout root. There are no
 * child lookups, so bind cannot fail because of a missing id.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class PlainLinearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  private PlainLinearBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlainLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the LinearLayout root is returned and then cast in
    // bind.
    View root = inflater.inflate(R.layout.plain_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlainLinearBinding bind(@NonNull View rootView) {
    // This check throws a NullPointerException with the message rootView before the cast is
    // attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // content is the root itself cast to LinearLayout, so both fields hold the same object; a root
    // of another type throws ClassCastException here.
    LinearLayout content = (LinearLayout) rootView;

    return new PlainLinearBinding((LinearLayout) rootView, content);
  }
}
