/*
 * Wraps the layered_coach_mark layout, whose root LinearLayout is also exposed as
 * coachMarkContent. inflate loads the layout, optionally adds it to a parent, and hands the root
 * to bind. bind checks the root for null and casts it for both fields. Callers that add views to
 * coachMarkContent are therefore adding them to the root itself.
 */
package com.dortero.cornedbeef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.dortero.cornedbeef.R;

public final class LayeredCoachMarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout coachMarkContent;

  private LayeredCoachMarkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout coachMarkContent) {
    this.rootView = rootView;
    this.coachMarkContent = coachMarkContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayeredCoachMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayeredCoachMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so it gets the parent's layout params, then added by hand
    // only when attachToParent is true. A null parent in that case throws.
    View root = inflater.inflate(R.layout.layered_coach_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayeredCoachMarkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The content field is the root itself, not a child found by id, so both fields refer to the
    // same object.
    LinearLayout coachMarkContent = (LinearLayout) rootView;

    return new LayeredCoachMarkBinding((LinearLayout) rootView, coachMarkContent);
  }
}
