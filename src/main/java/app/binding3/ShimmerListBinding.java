/*
 * Binds LayoutIds.shimmerList and exposes seven children of its LinearLayout root. Its ids overlap
 * those of ShimmerHeaderBinding, but ViewIds.recyclerView takes the place of ViewIds.itemList, so
 * a tree lacking ViewIds.recyclerView is rejected here even when ShimmerHeaderBinding would accept
 * it. inflate passes the new tree to bind, which throws for the first missing id and otherwise
 * builds the binding.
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

/** View binding for {@code LayoutIds.shimmerList}. */
public final class ShimmerListBinding implements ViewBinding {
  private final LinearLayout root;

  public final RecyclerView recyclerView;

  public final LinearLayout footerLayout;

  /**
   * Filled from ViewIds.headerText, not from an id named titleText.
   */
  public final WuerthTextView titleText;

  public final WuerthTextView subtitleText;

  public final ImageView imageView;

  public final WuerthTextView priceText;

  /**
   * Looked up last, so it is reported only when all six other children were found.
   */
  public final ShimmerFrameLayout shimmerView;

  private ShimmerListBinding(LinearLayout root, RecyclerView recyclerView,
      LinearLayout footerLayout, WuerthTextView titleText, WuerthTextView subtitleText,
      ImageView imageView, WuerthTextView priceText, ShimmerFrameLayout shimmerView) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.imageView = imageView;
    this.priceText = priceText;
    this.shimmerView = shimmerView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates unattached and adds the view to parent only when attachToParent is true, before bind
   * checks it; parent must then be non-null.
   */
  public static ShimmerListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.shimmerList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The list is checked first: if ViewIds.recyclerView is missing, id still holds it when the
   * block is left, and no other child is searched.
   */
  public static ShimmerListBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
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
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.priceText;
      WuerthTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.shimmerView;
      ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      return new ShimmerListBinding((LinearLayout) rootView, recyclerView, footerLayout, titleText,
          subtitleText, imageView, priceText, shimmerView);
    }
    // Converts the failing numeric id to its resource name, so the message reads as
    // package:type/entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
