/*
 * Binds the bubble_coach_mark layout to typed view fields. Both inflate overloads load the layout
 * and pass its root to bind. bind finds the bottom arrow, the content container and the top arrow
 * by id, then casts the root to LinearLayout. The private constructor sets every field once, so a
 * binding exists only when all three child views were found.
 */
package com.dortero.cornedbeef.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortero.cornedbeef.R;

public final class BubbleCoachMarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomArrow;

  @NonNull
  public final LinearLayout coachMarkContent;

  @NonNull
  public final ImageView topArrow;

  private BubbleCoachMarkBinding(@NonNull LinearLayout rootView, @NonNull ImageView bottomArrow,
      @NonNull LinearLayout coachMarkContent, @NonNull ImageView topArrow) {
    this.rootView = rootView;
    this.bottomArrow = bottomArrow;
    this.coachMarkContent = coachMarkContent;
    this.topArrow = topArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleCoachMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleCoachMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the root gets layout params from the parent
    // without being added to it. The add is done by hand below, so attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.bubble_coach_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleCoachMarkBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_arrow;
      // Each lookup stores its id in the shared variable before searching, so the code after the
      // block can name the view that was missing.
      ImageView bottomArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomArrow == null) {
        break missingId;
      }

      id = R.id.coach_mark_content;
      LinearLayout coachMarkContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (coachMarkContent == null) {
        break missingId;
      }

      id = R.id.top_arrow;
      ImageView topArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topArrow == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even when all children
      // were found.
      return new BubbleCoachMarkBinding((LinearLayout) rootView, bottomArrow, coachMarkContent,
          topArrow);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
