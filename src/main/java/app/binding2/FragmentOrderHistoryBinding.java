/*
 * Binds the order-history screen, rooted in a CoordinatorLayout, to eleven views: title text,
 * search info container with its term and date texts, sort button, list, placeholder, error view,
 * hint view and filter button. inflate builds the layout and hands its root to bind, which looks
 * up all ten child views in order and throws on the first one missing. Because bind either returns
 * a fully filled binding or throws, no field needs a null check at use.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welsaza.android.wuerth.common.ErrorView;
import com.welsaza.android.wuerth.common.WuerthHintView;
import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthProgressView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class FragmentOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final WuerthTextView titleText;

  @NonNull
  public final LinearLayout searchInfoContainer;

  @NonNull
  public final WuerthTextView searchTermText;

  @NonNull
  public final WuerthTextView searchDateText;

  @NonNull
  public final WuerthButton sortButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WuerthProgressView placeholderView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final WuerthHintView hintView;

  @NonNull
  public final FloatingActionButton filterButton;

  /**
   * Reached only from bind after all ten lookups have found a view.
   */
  private FragmentOrderHistoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull WuerthTextView titleText, @NonNull LinearLayout searchInfoContainer,
      @NonNull WuerthTextView searchTermText, @NonNull WuerthTextView searchDateText,
      @NonNull WuerthButton sortButton, @NonNull RecyclerView recyclerView,
      @NonNull WuerthProgressView placeholderView, @NonNull ErrorView errorView,
      @NonNull WuerthHintView hintView, @NonNull FloatingActionButton filterButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.searchInfoContainer = searchInfoContainer;
    this.searchTermText = searchTermText;
    this.searchDateText = searchDateText;
    this.sortButton = sortButton;
    this.recyclerView = recyclerView;
    this.placeholderView = placeholderView;
    this.errorView = errorView;
    this.hintView = hintView;
    this.filterButton = filterButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, leaving it to the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation, so the view passed to bind is the screen's own root and
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that comes back null breaks out of this block with id still set to the view that
    // failed.
    missingId: {
      // The order runs title text, search info container, search term, search date, sort button,
      // list, placeholder, error, hint and filter button; only the first missing view in this
      // order is reported.
      id = R.id.titleText;
      WuerthTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.searchInfoContainer;
      LinearLayout searchInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchInfoContainer == null) {
        break missingId;
      }

      id = R.id.searchTermText;
      WuerthTextView searchTermText = ViewBindings.findChildViewById(rootView, id);
      if (searchTermText == null) {
        break missingId;
      }

      id = R.id.searchDateText;
      WuerthTextView searchDateText = ViewBindings.findChildViewById(rootView, id);
      if (searchDateText == null) {
        break missingId;
      }

      id = R.id.sortButton;
      WuerthButton sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.placeholderView;
      WuerthProgressView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.hintView;
      WuerthHintView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.filterButton;
      FloatingActionButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      // The cast requires the screen's top view to be a CoordinatorLayout; the ten found views
      // follow in constructor order.
      return new FragmentOrderHistoryBinding((CoordinatorLayout) rootView, titleText,
          searchInfoContainer, searchTermText, searchDateText, sortButton, recyclerView,
          placeholderView, errorView, hintView, filterButton);
    }
    // The failing ID is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
