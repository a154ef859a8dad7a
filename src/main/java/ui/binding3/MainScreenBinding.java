/*
 * Binds the main screen layout, whose root is a CoordinatorLayout. inflate creates the layout,
 * optionally attaches it and calls bind. bind looks up eight required children in a fixed order,
 * stores them in public fields and throws on the first missing one, naming its id. The
 * constructor's parameter order follows the lookup order, not the field order.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.welsaza.android.wuerth.common.ErrorView;
import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

public final class MainScreenBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final ImageButton backButton;

  public final ErrorView errorView;

  public final RecyclerView recyclerView;

  /**
   * Filled from the secondary_button id, not from an id of its own name.
   */
  public final WuerthButton retryButton;

  public final SwipeRefreshLayout refreshLayout;

  public final ShimmerFrameLayout shimmerLayout;

  public final WuerthTextView titleView;

  /**
   * Private, so every instance comes from a bind in which all eight views were found.
   */
  private MainScreenBinding(CoordinatorLayout rootView, WuerthTextView titleView,
      AppBarLayout appBar, ErrorView errorView,
      RecyclerView recyclerView, WuerthButton retryButton,
      ShimmerFrameLayout shimmerLayout, ImageButton backButton,
      SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.appBar = appBar;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
    this.retryButton = retryButton;
    this.shimmerLayout = shimmerLayout;
    this.backButton = backButton;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static MainScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the new root, which is what bind must
    // receive.
    View root = inflater.inflate(resources.ResourceLayouts.$R$layout_main_screen, parent, false);
    if (attachToParent) {
      // Attachment is optional; when requested, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the lookups decides which id is reported if several are missing. For example, a
   * layout lacking both the app bar and the swipe refresh reports only the app bar.
   */
  public static MainScreenBinding bind(View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A break from this block means a lookup failed, and id still names it.
    missingId: {
      id = resources.ResourceIds.$R$id_screen_title;
      WuerthTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = resources.ResourceIds.$R$id_appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = resources.ResourceIds.$R$id_error_view;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = resources.ResourceIds.$R$id_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Looks up the secondary_button id, the same id the search layout's secondary button uses.
      id = resources.ResourceIds.$R$id_secondary_button;
      WuerthButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = resources.ResourceIds.$R$id_shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = resources.ResourceIds.$R$id_toolbar_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The last lookup; if it succeeds, construction below cannot fail for a missing child.
      id = resources.ResourceIds.$R$id_swipe_refresh;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which differs from the field declarations; a
      // root that is not a CoordinatorLayout fails the cast.
      return new MainScreenBinding((CoordinatorLayout) rootView, titleView, appBar, errorView,
          recyclerView, retryButton, shimmerLayout, backButton, refreshLayout);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
