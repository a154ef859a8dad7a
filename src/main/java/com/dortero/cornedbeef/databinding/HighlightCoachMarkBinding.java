/*
 * Wraps the highlight_coach_mark layout, whose root is a FrameLayout. No child views are looked up
 * by id, so bind only checks the root for null and casts it. inflate loads the layout and
 * optionally adds it to a parent before calling bind.
 */
package com.dortero.cornedbeef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.dortero.cornedbeef.R;

public final class HighlightCoachMarkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private HighlightCoachMarkBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighlightCoachMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighlightCoachMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching gives the root its layout params. Adding it by hand
    // means attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.highlight_coach_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighlightCoachMarkBinding bind(@NonNull View rootView) {
    // An explicit null check, because no child lookup would fail first on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException.
    return new HighlightCoachMarkBinding((FrameLayout) rootView);
  }
}
