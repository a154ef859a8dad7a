/*
 * Binds image_recycler_shimmer: a LinearLayout root with a header LinearLayout, an image, a text
 * view, a RecyclerView and a ShimmerFrameLayout. bind walks the ids headerLayout, imageView,
 * textView, recyclerView and shimmerLayout in that order. Each lookup must succeed before the next
 * one runs, and the binding is built only at the end. A missing view ends the walk with a
 * NullPointerException that carries that view's resource name.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;
import com.welsaza.android.wuerth.wuerthapp.R;

public final class ImageRecyclerShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child LinearLayout found by id, separate from the root that getRoot returns.
   */
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final WuerthTextView textView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private ImageRecyclerShimmerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull ImageView imageView,
      @NonNull WuerthTextView textView, @NonNull RecyclerView recyclerView,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.imageView = imageView;
    this.textView = textView;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageRecyclerShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that bind sees the layout root and not parent.
    View root = inflater.inflate(R.layout.image_recycler_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageRecyclerShimmerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so that the throw below can name it.
    int id;
    missingId: {
      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      WuerthTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Last lookup. If only the shimmer is missing, id is R.id.shimmerLayout when the block
      // breaks, and the message names that id.
      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the root has another
      // type.
      return new ImageRecyclerShimmerBinding((LinearLayout) rootView, headerLayout, imageView,
          textView, recyclerView, shimmerLayout);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
