/*
 * Binds the list-with-error layout. inflate creates the layout, optionally adds it to the parent
 * and passes the root to bind. bind finds the error view, the recycler, the shimmer container and
 * the title by id, and throws at the first one that is missing.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.welsaza.android.wuerth.common.ErrorView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

public final class ListWithErrorBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ErrorView errorView;

  public final RecyclerView recyclerView;

  public final ShimmerFrameLayout shimmerLayout;

  public final WuerthTextView titleView;

  /**
   * Private, so only a bind that found all four children creates an instance.
   */
  private ListWithErrorBinding(LinearLayout rootView, ErrorView errorView,
      RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout,
      WuerthTextView titleView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
    this.titleView = titleView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListWithErrorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the returned view; attaching happens afterwards if
    // requested.
    View root = inflater.inflate(resources.ResourceLayouts.$R$layout_list_with_error, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListWithErrorBinding bind(View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks here and leaves id holding the view that was not found.
    missingId: {
      id = resources.ResourceIds.$R$id_error_view;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = resources.ResourceIds.$R$id_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = resources.ResourceIds.$R$id_shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = resources.ResourceIds.$R$id_title;
      WuerthTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new ListWithErrorBinding((LinearLayout) rootView, errorView, recyclerView,
          shimmerLayout, titleView);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
