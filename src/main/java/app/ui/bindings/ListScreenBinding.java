/*
 * Binds the list screen to twelve typed fields: buttons, an app bar, a content layout, an error
 * view, a RecyclerView and two shimmer frames. Its root is a ConstraintLayout rather than the
 * LinearLayout the other bindings here expect. inflate creates the tree from Layouts.list_screen
 * and hands the root to bind. bind searches for each child by id and either builds the binding or
 * throws naming the first absent id.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.res.Layouts;
import app.ui.res.ViewIds;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.welsaza.android.wuerth.common.ErrorView;
import com.welsaza.android.wuerth.common.controls.WuerthButton;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * checkoutButton, retryButton and submitButton are the three WuerthButton fields, told apart
   * only by id.
   */
  @NonNull
  public final WuerthButton checkoutButton;

  @NonNull
  public final ErrorView errorView;

  /**
   * filterButton, menuButton and scrollTopButton are the three ImageButton fields.
   */
  @NonNull
  public final ImageButton filterButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WuerthButton retryButton;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final WuerthButton submitButton;

  /**
   * shimmerBottom and shimmerTop share the ShimmerFrameLayout type; shimmer_top is the same id
   * ListBinding searches for its shimmerView.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerBottom;

  @NonNull
  public final ImageButton scrollTopButton;

  @NonNull
  public final ShimmerFrameLayout shimmerTop;

  /**
   * Parameter order differs from both the field order and bind's lookup order. The call in bind
   * must be matched to this list position by position.
   */
  private ListScreenBinding(@NonNull ConstraintLayout rootView, @NonNull WuerthButton checkoutButton,
      @NonNull ErrorView errorView, @NonNull ImageButton filterButton,
      @NonNull LinearLayout contentLayout, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView recyclerView, @NonNull WuerthButton retryButton,
      @NonNull ImageButton menuButton, @NonNull WuerthButton submitButton,
      @NonNull ShimmerFrameLayout shimmerBottom, @NonNull ImageButton scrollTopButton,
      @NonNull ShimmerFrameLayout shimmerTop) {
    this.rootView = rootView;
    this.checkoutButton = checkoutButton;
    this.errorView = errorView;
    this.filterButton = filterButton;
    this.contentLayout = contentLayout;
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.retryButton = retryButton;
    this.menuButton = menuButton;
    this.submitButton = submitButton;
    this.shimmerBottom = shimmerBottom;
    this.scrollTopButton = scrollTopButton;
    this.shimmerTop = shimmerTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the screen's own root; attaching by hand afterwards
    // keeps that root as what bind receives.
    View root = inflater.inflate(Layouts.list_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = ViewIds.checkout_button;
      WuerthButton checkoutButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutButton == null) {
        break missingId;
      }

      id = ViewIds.shimmer_bottom;
      ShimmerFrameLayout shimmerBottom = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBottom == null) {
        break missingId;
      }

      id = ViewIds.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.error_view;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = ViewIds.filter_button;
      ImageButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.retry_button;
      WuerthButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = ViewIds.menu_button;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = ViewIds.submit_button;
      WuerthButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.shimmer_top;
      ShimmerFrameLayout shimmerTop = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTop == null) {
        break missingId;
      }

      id = ViewIds.scroll_top_button;
      ImageButton scrollTopButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollTopButton == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Same-typed arguments stand side by side, e.g.
      // retryButton, menuButton, submitButton. Swapping the two WuerthButtons would compile and
      // wire each field to the other's view.
      return new ListScreenBinding((ConstraintLayout) rootView, checkoutButton, errorView,
          filterButton, contentLayout, appBar, recyclerView, retryButton, menuButton, submitButton,
          shimmerBottom, scrollTopButton, shimmerTop);
    }
    // Lookups run in a fixed order starting with checkout_button. A layout missing both
    // filter_button and menu_button therefore reports only filter_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
