/*
 * View binding for the shimmer list layout. inflate builds the layout, attaches it to the parent
 * if asked, and passes it to bind. bind looks up each required child view by id and returns a
 * binding that holds them. If any view is missing, bind throws and names the first missing id, so
 * callers never get a binding with null fields.
 */
package app.shimmer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.LayoutResourceIds;
import app.resources.ids.ViewIds;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

public final class ShimmerListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout headerLayout;

  public final LinearLayout contentLayout;

  public final ImageView imageView;

  public final WuerthTextView titleText;

  public final WuerthButton actionButton;

  public final ShimmerFrameLayout shimmerLayout;

  public final RecyclerView recyclerView;

  private ShimmerListBinding(LinearLayout rootView, LinearLayout headerLayout,
      LinearLayout contentLayout, ImageView imageView, WuerthTextView titleText,
      WuerthButton actionButton, ShimmerFrameLayout shimmerLayout, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.shimmerLayout = shimmerLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ShimmerListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching and added afterwards if asked, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(LayoutResourceIds.shimmerListLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids are checked in field order. If headerLayout exists but contentLayout does not, id
   * still holds ViewIds.contentLayout when the block is left, and the error names that view.
   */
  public static ShimmerListBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view still in "id".
    int id;
    missingId: {
      id = ViewIds.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      WuerthTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      WuerthButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with any other root type fails with
      // ClassCastException here.
      return new ShimmerListBinding((LinearLayout) rootView, headerLayout, contentLayout, imageView,
          titleText, actionButton, shimmerLayout, recyclerView);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
