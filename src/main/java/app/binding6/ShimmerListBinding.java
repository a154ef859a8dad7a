/*
 * Binds the shimmer list layout: a RecyclerView for items, the root exposed as loadingContainer, a
 * shimmer layout, and title and subtitle texts. inflate builds the layout and passes its root to
 * bind. bind resolves the four child IDs in order and treats the root as the loading container.
 * The first missing child ends bind with a NullPointerException naming its ID, so a returned
 * binding has every field set.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout loadingContainer;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final WuerthTextView title;

  @NonNull
  public final WuerthTextView subtitle;

  private ShimmerListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout loadingContainer,
      @NonNull ShimmerFrameLayout shimmer, @NonNull WuerthTextView title,
      @NonNull WuerthTextView subtitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.loadingContainer = loadingContainer;
    this.shimmer = shimmer;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root for bind; adding it to parent is done
    // separately and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.shimmer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerListBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block when a required child view is missing.
    int id;
    missingId: {
      // Items are looked up under items_recycler_view. A view under that ID that is not a
      // RecyclerView fails with ClassCastException.
      id = ViewIds.items_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // loadingContainer is the root itself. Because this cast follows the first lookup, a missing
      // RecyclerView is reported before a root of the wrong type.
      LinearLayout loadingContainer = (LinearLayout) rootView;

      // The view under the shimmer ID must be a ShimmerFrameLayout from the shimmer library.
      id = ViewIds.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = ViewIds.list_title;
      WuerthTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.list_subtitle;
      WuerthTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new ShimmerListBinding((LinearLayout) rootView, recyclerView, loadingContainer,
          shimmer, title, subtitle);
    }
    // Example: with the RecyclerView and shimmer present but no list_title, id equals
    // ViewIds.list_title, and list_subtitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
