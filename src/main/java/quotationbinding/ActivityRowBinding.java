/*
 * View binding for the activity_row layout: a LinearLayout root holding a MaterialCheckBox and an
 * indicator text view. inflate creates the layout and passes it to bind, which looks up each child
 * by id and throws as soon as one is missing.
 */
package quotationbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.welsaza.android.wuerth.common.controls.WuerthIndicatorTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class ActivityRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final WuerthIndicatorTextView activityLabel;

  private ActivityRowBinding(@NonNull LinearLayout rootView, @NonNull MaterialCheckBox checkBox,
      @NonNull WuerthIndicatorTextView activityLabel) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.activityLabel = activityLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so the returned root is the row
    // itself, not the parent; parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.activity_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRowBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so breaking out of this block reports the first
    // missing view.
    missingId: {
      id = R.id.checkBox;
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.activityLabel;
      WuerthIndicatorTextView activityLabel = ViewBindings.findChildViewById(rootView, id);
      if (activityLabel == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new ActivityRowBinding((LinearLayout) rootView, checkBox, activityLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
