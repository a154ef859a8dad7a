/*
 * Binds LayoutIds.shimmerHeader by finding seven children of its LinearLayout root, including a
 * RecyclerView and a ShimmerFrameLayout. inflate hands the new tree to bind, and bind returns an
 * instance only when every lookup succeeds; otherwise the first missing id is named in a
 * NullPointerException.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import res.LayoutIds;
import res.ViewIds;

/** View binding for {@code LayoutIds.shimmerHeader}. */
public final class ShimmerHeaderBinding implements ViewBinding {
  private final LinearLayout root;

  /**
   * Taken from ViewIds.footerLayout. titleText, iconView and recyclerView likewise come from
   * ViewIds.headerText, ViewIds.imageView and ViewIds.itemList.
   */
  public final LinearLayout contentLayout;

  public final WuerthTextView titleText;

  public final WuerthTextView subtitleText;

  public final ImageView iconView;

  public final WuerthTextView priceText;

  public final RecyclerView recyclerView;

  /**
   * Found by ViewIds.shimmerView, the same id FormLayoutBinding and RefreshListBinding use for
   * their shimmer containers; only the search root keeps them apart.
   */
  public final ShimmerFrameLayout shimmerView;

  private ShimmerHeaderBinding(LinearLayout root, LinearLayout contentLayout,
      WuerthTextView titleText, WuerthTextView subtitleText, ImageView iconView,
      WuerthTextView priceText, RecyclerView recyclerView, ShimmerFrameLayout shimmerView) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconView = iconView;
    this.priceText = priceText;
    this.recyclerView = recyclerView;
    this.shimmerView = shimmerView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ShimmerHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.shimmerHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null. A tree missing both
   * ViewIds.footerLayout and ViewIds.itemList reports only footerLayout, because the break comes
   * before the list is searched.
   */
  public static ShimmerHeaderBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.footerLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.headerText;
      WuerthTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      WuerthTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.priceText;
      WuerthTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.itemList;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.shimmerView;
      ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned views. The root cast still fails with
      // ClassCastException if the top view is not a LinearLayout.
      return new ShimmerHeaderBinding((LinearLayout) rootView, contentLayout, titleText,
          subtitleText, iconView, priceText, recyclerView, shimmerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
