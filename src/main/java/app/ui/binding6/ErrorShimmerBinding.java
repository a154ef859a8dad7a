/*
 * Binds the error_shimmer layout: a CoordinatorLayout root containing a button, an error view, a
 * hint view, a content LinearLayout and two ShimmerFrameLayout placeholders. bind resolves all six
 * by id in the order the fields are declared, and builds the binding only when every one exists.
 * The first id it cannot find is turned into its resource name and thrown as a
 * NullPointerException. inflate is a shortcut that inflates the layout and then calls bind.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.welsaza.android.wuerth.common.ErrorView;
import com.welsaza.android.wuerth.common.WuerthHintView;
import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.wuerthapp.R;

public final class ErrorShimmerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final WuerthButton button;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final WuerthHintView hintView;

  /**
   * A child LinearLayout found by the id contentLayout; it is not the root.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * shimmerFirst and shimmerSecond are separate ShimmerFrameLayout views, each found under its own
   * id.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerFirst;

  @NonNull
  public final ShimmerFrameLayout shimmerSecond;

  private ErrorShimmerBinding(@NonNull CoordinatorLayout rootView, @NonNull WuerthButton button,
      @NonNull ErrorView errorView, @NonNull WuerthHintView hintView,
      @NonNull LinearLayout contentLayout, @NonNull ShimmerFrameLayout shimmerFirst,
      @NonNull ShimmerFrameLayout shimmerSecond) {
    this.rootView = rootView;
    this.button = button;
    this.errorView = errorView;
    this.hintView = hintView;
    this.contentLayout = contentLayout;
    this.shimmerFirst = shimmerFirst;
    this.shimmerSecond = shimmerSecond;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that bind receives the layout root; when requested, it is
    // added to parent by hand.
    View root = inflater.inflate(R.layout.error_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorShimmerBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it identifies the failed view for the error
    // message.
    int id;
    missingId: {
      id = R.id.button;
      WuerthButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.hintView;
      WuerthHintView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The two shimmer lookups come last. A layout missing both the button and a shimmer
      // therefore reports only button.
      id = R.id.shimmerFirst;
      ShimmerFrameLayout shimmerFirst = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFirst == null) {
        break missingId;
      }

      id = R.id.shimmerSecond;
      ShimmerFrameLayout shimmerSecond = ViewBindings.findChildViewById(rootView, id);
      if (shimmerSecond == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all six children have been found.
      return new ErrorShimmerBinding((CoordinatorLayout) rootView, button, errorView, hintView,
          contentLayout, shimmerFirst, shimmerSecond);
    }
    // Converts the stored id into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
