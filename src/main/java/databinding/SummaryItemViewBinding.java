/*
 * Binds the summary_item_view layout, a LinearLayout with a title text and a value text. inflate
 * creates the views and hands them to bind, which checks both ids and then builds the binding;
 * that is the only way an instance is made.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class SummaryItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthTextView titleView;

  @NonNull
  public final WuerthTextView valueView;

  private SummaryItemViewBinding(@NonNull LinearLayout rootView, @NonNull WuerthTextView titleView,
      @NonNull WuerthTextView valueView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.summary_item_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. addView places the root at the
      // end of the parent's children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleView;
      WuerthTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // titleView was already found. If valueView is missing, the break leaves id at
      // R.id.valueView for the message.
      id = R.id.valueView;
      WuerthTextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // The cast expects the root view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new SummaryItemViewBinding((LinearLayout) rootView, titleView, valueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
