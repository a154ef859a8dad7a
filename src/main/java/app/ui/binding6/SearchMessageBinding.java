/*
 * Binds search_message: a CoordinatorLayout root with a RecyclerView, an image view, a message
 * view, a FloatingSearchView, a shimmer container, a square image view and a text view, all
 * required. bind resolves seven ids in a fixed order and builds the binding only when every one is
 * found. The first missing id ends the walk with a NullPointerException that carries its resource
 * name. Several fields are found under ids that differ from their names, so check bind before
 * renaming a layout id.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mypopsy.widget.FloatingSearchView;
import com.welsaza.android.wuerth.common.controls.SquareImageView;
import com.welsaza.android.wuerth.common.controls.WuerthMessageView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;
import com.welsaza.android.wuerth.wuerthapp.R;

public final class SearchMessageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up by the id searchRecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Looked up by the id searchImageView.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final WuerthMessageView messageView;

  @NonNull
  public final FloatingSearchView searchView;

  /**
   * Found under the id shimmerSecond.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final SquareImageView squareImageView;

  /**
   * Looked up by the id squareImageTextView.
   */
  @NonNull
  public final WuerthTextView textView;

  private SearchMessageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ImageView imageView,
      @NonNull WuerthMessageView messageView, @NonNull FloatingSearchView searchView,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull SquareImageView squareImageView,
      @NonNull WuerthTextView textView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.imageView = imageView;
    this.messageView = messageView;
    this.searchView = searchView;
    this.shimmerLayout = shimmerLayout;
    this.squareImageView = squareImageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that bind gets the CoordinatorLayout root rather than
    // parent.
    View root = inflater.inflate(R.layout.search_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchMessageBinding bind(@NonNull View rootView) {
    // Set before each of the seven lookups, so that a break leaves the failing id here.
    int id;
    missingId: {
      id = R.id.searchRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.messageView;
      WuerthMessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.searchView;
      FloatingSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The shimmer is the fifth lookup. A tree lacking only this view reports the resource name
      // of R.id.shimmerSecond, not shimmerLayout.
      id = R.id.shimmerSecond;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.squareImageView;
      SquareImageView squareImageView = ViewBindings.findChildViewById(rootView, id);
      if (squareImageView == null) {
        break missingId;
      }

      id = R.id.squareImageTextView;
      WuerthTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Built only after all seven lookups succeed; the root must be a CoordinatorLayout for the
      // cast to pass.
      return new SearchMessageBinding((CoordinatorLayout) rootView, recyclerView, imageView,
          messageView, searchView, shimmerLayout, squareImageView, textView);
    }
    // Converts the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
