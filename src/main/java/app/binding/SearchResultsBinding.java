/*
 * Binds the search-results screen, whose root is a CoordinatorLayout, to its message text, result
 * list, progress view, error view and filter button. Both inflate overloads end in bind, which
 * looks the views up in a fixed order and throws a NullPointerException naming the first one it
 * cannot find, so a returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welsaza.android.wuerth.common.ErrorView;
import com.welsaza.android.wuerth.common.controls.WuerthProgressView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class SearchResultsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final WuerthTextView messageTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WuerthProgressView progressView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final FloatingActionButton filterButton;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private SearchResultsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull WuerthTextView messageTextView, @NonNull RecyclerView recyclerView,
      @NonNull WuerthProgressView progressView, @NonNull ErrorView errorView,
      @NonNull FloatingActionButton filterButton) {
    this.rootView = rootView;
    this.messageTextView = messageTextView;
    this.recyclerView = recyclerView;
    this.progressView = progressView;
    this.errorView = errorView;
    this.filterButton = filterButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment would hand back the parent instead of the screen's root, so the
    // root is added to the parent by hand when asked.
    View root = inflater.inflate(R.layout.search_results_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id set to the view that was missing, and the
    // lookups after it are skipped.
    missingId: {
      id = R.id.messageTextView;
      WuerthTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progressView;
      WuerthProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.filterButton;
      FloatingActionButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a CoordinatorLayout.
      return new SearchResultsBinding((CoordinatorLayout) rootView, messageTextView, recyclerView,
          progressView, errorView, filterButton);
    }
    // The resource name makes the message readable, where the raw integer ID would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
