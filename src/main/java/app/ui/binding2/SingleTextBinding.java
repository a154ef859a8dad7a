/*
 * Binds the text_single layout, a LinearLayout root with one label, and exposes both through
 * getRoot and the label field.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

public final class SingleTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthTextView label;

  private SingleTextBinding(@NonNull final LinearLayout rootView,
      @NonNull final WuerthTextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.text_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTextBinding bind(@NonNull final View rootView) {
    // With only one child to find there is no labeled block: the id is final, and the check throws
    // directly, naming the id through its resource name if the label is absent.
    final int id = R.id.label;
    final WuerthTextView label = (WuerthTextView) ViewBindings.findChildViewById(rootView, id);
    if (label == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast runs after the label is found, so a root that is not a LinearLayout throws
    // ClassCastException rather than the missing-view error.
    return new SingleTextBinding((LinearLayout) rootView, label);
  }
}
