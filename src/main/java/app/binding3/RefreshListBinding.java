/*
 * Binds LayoutIds.refreshList, a LinearLayout screen with an AppBarLayout, an info area, a
 * RecyclerView, a ShimmerFrameLayout and a SwipeRefreshLayout. inflate builds the tree and passes
 * it to bind. bind resolves all eight children by id and creates the binding only if each one
 * exists; otherwise it throws with the first missing id's resource name.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import res.LayoutIds;
import res.ViewIds;

/** View binding for {@code LayoutIds.refreshList}. */
public final class RefreshListBinding implements ViewBinding {
  private final LinearLayout root;

  public final WuerthTextView titleText;

  public final AppBarLayout appBar;

  /**
   * Several fields take their views from ids with other names: contentLayout from
   * ViewIds.infoLayout, imageView from ViewIds.infoImage, textView from ViewIds.priceText and
   * recyclerView from ViewIds.contentList.
   */
  public final LinearLayout contentLayout;

  public final ImageView imageView;

  public final WuerthTextView textView;

  public final RecyclerView recyclerView;

  public final ShimmerFrameLayout shimmerView;

  /**
   * Found by ViewIds.refreshLayout and checked last, so a layout missing several views reports
   * this one only when all the others are present.
   */
  public final SwipeRefreshLayout refreshLayout;

  private RefreshListBinding(LinearLayout root, WuerthTextView titleText, AppBarLayout appBar,
      LinearLayout contentLayout, ImageView imageView, WuerthTextView textView,
      RecyclerView recyclerView, ShimmerFrameLayout shimmerView,
      SwipeRefreshLayout refreshLayout) {
    this.root = root;
    this.titleText = titleText;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.textView = textView;
    this.recyclerView = recyclerView;
    this.shimmerView = shimmerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Always inflates unattached and attaches afterwards, so parent must be non-null when
   * attachToParent is true.
   */
  public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.refreshList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses the same break-on-first-null pattern as the other bindings. For a tree lacking infoImage,
   * the title, app bar and info layout lookups succeed, id is left at ViewIds.infoImage, and the
   * exception names it.
   */
  public static RefreshListBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.titleText;
      WuerthTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.infoLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.infoImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.priceText;
      WuerthTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ViewIds.contentList;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.shimmerView;
      ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = ViewIds.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast assumes the tree's top view is a LinearLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new RefreshListBinding((LinearLayout) rootView, titleText, appBar, contentLayout,
          imageView, textView, recyclerView, shimmerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
