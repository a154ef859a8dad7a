/*
 * Binds the filter layout, a LinearLayout root with a sort selector, a count indicator, two
 * shimmer frames, four text views, a chips container and an icon. inflate builds the tree from
 * Layouts.filter and passes its root to bind. bind looks each child up by id in a fixed order and
 * constructs the binding only once all ten are present. The first absent id ends the search and is
 * reported by name in a NullPointerException.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.res.Layouts;
import app.ui.res.ViewIds;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.welsaza.android.wuerth.common.controls.WuerthIndicatorTextView;
import com.welsaza.android.wuerth.common.controls.WuerthSelect;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

public final class FilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * resultsShimmer and loadingShimmer share the ShimmerFrameLayout type and differ only by their
   * ids, results_shimmer and loading_shimmer.
   */
  @NonNull
  public final ShimmerFrameLayout resultsShimmer;

  @NonNull
  public final WuerthIndicatorTextView countIndicator;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ShimmerFrameLayout loadingShimmer;

  /**
   * Bound from filter_title_text, which differs from the title_text id DetailBinding searches for.
   */
  @NonNull
  public final WuerthTextView titleText;

  @NonNull
  public final WuerthSelect sortSelect;

  @NonNull
  public final WuerthTextView emptyText;

  @NonNull
  public final WuerthTextView subtitleText;

  @NonNull
  public final WuerthTextView errorText;

  @NonNull
  public final LinearLayout chipsContainer;

  /**
   * Parameters follow bind's lookup order rather than the field order, beginning with sortSelect
   * and ending with iconImage.
   */
  private FilterBinding(@NonNull LinearLayout rootView, @NonNull WuerthSelect sortSelect,
      @NonNull WuerthIndicatorTextView countIndicator,
      @NonNull ShimmerFrameLayout loadingShimmer, @NonNull WuerthTextView titleText,
      @NonNull WuerthTextView subtitleText, @NonNull ShimmerFrameLayout resultsShimmer,
      @NonNull WuerthTextView emptyText, @NonNull WuerthTextView errorText,
      @NonNull LinearLayout chipsContainer, @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.resultsShimmer = resultsShimmer;
    this.countIndicator = countIndicator;
    this.iconImage = iconImage;
    this.loadingShimmer = loadingShimmer;
    this.titleText = titleText;
    this.sortSelect = sortSelect;
    this.emptyText = emptyText;
    this.subtitleText = subtitleText;
    this.errorText = errorText;
    this.chipsContainer = chipsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root even when a parent is given. The
    // parent still supplies layout params, and attaching is done next by hand.
    View root = inflater.inflate(Layouts.filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so on a break id names the view that was missing.
      // For example, if sortSelect and countIndicator are present but loadingShimmer is not, the
      // message names loading_shimmer's resource.
      id = ViewIds.sort_select;
      WuerthSelect sortSelect = ViewBindings.findChildViewById(rootView, id);
      if (sortSelect == null) {
        break missingId;
      }

      id = ViewIds.count_indicator;
      WuerthIndicatorTextView countIndicator = ViewBindings.findChildViewById(rootView, id);
      if (countIndicator == null) {
        break missingId;
      }

      id = ViewIds.loading_shimmer;
      ShimmerFrameLayout loadingShimmer = ViewBindings.findChildViewById(rootView, id);
      if (loadingShimmer == null) {
        break missingId;
      }

      id = ViewIds.filter_title_text;
      WuerthTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.filter_subtitle_text;
      WuerthTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.results_shimmer;
      ShimmerFrameLayout resultsShimmer = ViewBindings.findChildViewById(rootView, id);
      if (resultsShimmer == null) {
        break missingId;
      }

      id = ViewIds.empty_text;
      WuerthTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ViewIds.error_text;
      WuerthTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = ViewIds.chips_container;
      LinearLayout chipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (chipsContainer == null) {
        break missingId;
      }

      id = ViewIds.filter_icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Four WuerthTextView and two ShimmerFrameLayout arguments sit next to one another. Swapping
      // titleText with subtitleText, or loadingShimmer with resultsShimmer, would compile and
      // silently bind the wrong view.
      return new FilterBinding((LinearLayout) rootView, sortSelect, countIndicator, loadingShimmer,
          titleText, subtitleText, resultsShimmer, emptyText, errorText, chipsContainer, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
