/*
 * Binds the search screen layout, whose root is a RelativeLayout. inflate creates the layout,
 * optionally adds it to the parent and calls bind. bind finds seven required children in a fixed
 * order and throws, naming the id, as soon as one is absent. The constructor takes its views in
 * lookup order rather than field order.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mypopsy.widget.FloatingSearchView;
import com.welsaza.android.wuerth.common.ErrorView;
import com.welsaza.android.wuerth.common.controls.WuerthButton;

public final class SearchBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Holds the two buttons, which are looked up separately by their own ids.
   */
  public final LinearLayout buttonContainer;

  public final ErrorView errorView;

  public final RecyclerView recyclerView;

  public final WuerthButton primaryButton;

  public final WuerthButton secondaryButton;

  public final FloatingSearchView searchView;

  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Private, so instances exist only after all seven lookups have succeeded.
   */
  private SearchBinding(RelativeLayout rootView, ErrorView errorView,
      WuerthButton primaryButton, LinearLayout buttonContainer,
      WuerthButton secondaryButton, RecyclerView recyclerView,
      FloatingSearchView searchView, ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.primaryButton = primaryButton;
    this.buttonContainer = buttonContainer;
    this.secondaryButton = secondaryButton;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The false flag makes inflate return the new root instead of the parent, so bind receives the
    // layout's own root.
    View root = inflater.inflate(resources.ResourceLayouts.$R$layout_search, parent, false);
    if (attachToParent) {
      // When requested, the root is added to the parent here; a null parent then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing child in lookup order is the one reported; for example, a layout with no
   * error view fails on that id before the buttons are checked.
   */
  public static SearchBinding bind(View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block leaves id holding the lookup that returned null.
    missingId: {
      id = resources.ResourceIds.$R$id_error_view;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = resources.ResourceIds.$R$id_primary_button;
      WuerthButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = resources.ResourceIds.$R$id_button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = resources.ResourceIds.$R$id_secondary_button;
      WuerthButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The recycler comes from the result_list id.
      id = resources.ResourceIds.$R$id_result_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = resources.ResourceIds.$R$id_search_view;
      FloatingSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = resources.ResourceIds.$R$id_shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a RelativeLayout fails the
      // cast.
      return new SearchBinding((RelativeLayout) rootView, errorView, primaryButton, buttonContainer,
          secondaryButton, recyclerView, searchView, shimmerLayout);
    }
    // Turns the failed id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
