/*
 * Binds motion_list, whose root is a MotionLayout holding a header and a footer ConstraintLayout,
 * an icon, a RecyclerView, title and subtitle text views and a progress view. inflate hands the
 * new root to bind. bind looks up all seven children in order. Only if none is missing does it
 * cast the root and build the binding; otherwise it throws naming the first absent id.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthProgressView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;
import com.welsaza.android.wuerth.wuerthapp.R;

public final class MotionListBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final WuerthTextView titleView;

  @NonNull
  public final WuerthTextView subtitleView;

  @NonNull
  public final WuerthProgressView progressView;

  private MotionListBinding(@NonNull MotionLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView icon,
      @NonNull RecyclerView recycler, @NonNull ConstraintLayout footerLayout,
      @NonNull WuerthTextView titleView, @NonNull WuerthTextView subtitleView,
      @NonNull WuerthProgressView progressView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.icon = icon;
    this.recycler = recycler;
    this.footerLayout = footerLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MotionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only. The add below happens just when attachToParent is true,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.motion_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MotionListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    missingId: {
      // The header is found by id like the others; only the root comes from the argument.
      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // recycler is checked third. If it and a later view are both missing, only recycler is
      // named.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      WuerthTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      WuerthTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.progress_view;
      WuerthProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // A root that is not a MotionLayout throws ClassCastException here, after all seven lookups
      // have passed.
      return new MotionListBinding((MotionLayout) rootView, headerLayout, icon, recycler,
          footerLayout, titleView, subtitleView, progressView);
    }
    // Reached only after a break. For example, a missing recycler gives a message ending in
    // :id/recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
