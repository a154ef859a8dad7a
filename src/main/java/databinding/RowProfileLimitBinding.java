/*
 * Binds the row_profile_limit layout, a LinearLayout with a message text and a ProgressBar,
 * exposing them as final fields. The flow is inflate, then bind, then the private constructor, and
 * nothing changes the fields after construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class RowProfileLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthTextView limitMessage;

  @NonNull
  public final ProgressBar progressBar;

  private RowProfileLimitBinding(@NonNull LinearLayout rootView,
      @NonNull WuerthTextView limitMessage, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.limitMessage = limitMessage;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProfileLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater applies none of the root's own layout attributes, and the new
    // root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProfileLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_profile_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProfileLimitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so a missing limitMessage stops the search before progressBar
      // is looked up.
      id = R.id.limitMessage;
      WuerthTextView limitMessage = ViewBindings.findChildViewById(rootView, id);
      if (limitMessage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new RowProfileLimitBinding((LinearLayout) rootView, limitMessage, progressBar);
    }
    // Resolving the name needs the root's Resources. When only progressBar is absent, the
    // NullPointerException text is the prefix followed by the resource name of progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
