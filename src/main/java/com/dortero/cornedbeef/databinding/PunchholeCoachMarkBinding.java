/*
 * Wraps the punchhole_coach_mark layout, whose root is a PunchHoleView with no child views bound.
 * inflate loads the layout and optionally adds it to a parent. bind checks the root for null and
 * casts it.
 */
package com.dortero.cornedbeef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.dortero.cornedbeef.PunchHoleView;
import com.dortero.cornedbeef.R;

public final class PunchholeCoachMarkBinding implements ViewBinding {
  @NonNull
  private final PunchHoleView rootView;

  private PunchholeCoachMarkBinding(@NonNull PunchHoleView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PunchHoleView getRoot() {
    return rootView;
  }

  @NonNull
  public static PunchholeCoachMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunchholeCoachMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached with the parent supplies layout params. When attachToParent is true,
    // the add happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.punchhole_coach_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PunchholeCoachMarkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a PunchHoleView throws ClassCastException.
    return new PunchholeCoachMarkBinding((PunchHoleView) rootView);
  }
}
