/*
 * Binds the order-history filter layout, a LinearLayout holding a floating search view,
 * article-number and order-number buttons, a date title, containers for date options and a date
 * range, start and end date edit texts and a search button. inflate builds the layout and hands
 * its root to bind, which fetches all nine views in order and throws on the first one absent, so
 * the binding always carries every view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mypopsy.widget.FloatingSearchView;
import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthEditText;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class OrderHistoryFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingSearchView searchView;

  @NonNull
  public final WuerthButton articleNumberButton;

  @NonNull
  public final WuerthButton orderNumberButton;

  @NonNull
  public final WuerthTextView dateTitleView;

  @NonNull
  public final LinearLayout dateOptionsContainer;

  @NonNull
  public final LinearLayout dateRangeContainer;

  @NonNull
  public final WuerthEditText startDateView;

  @NonNull
  public final WuerthEditText endDateView;

  @NonNull
  public final WuerthButton searchButton;

  /**
   * Private; bind calls it only once all nine views have been found.
   */
  private OrderHistoryFilterBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingSearchView searchView, @NonNull WuerthButton articleNumberButton,
      @NonNull WuerthButton orderNumberButton, @NonNull WuerthTextView dateTitleView,
      @NonNull LinearLayout dateOptionsContainer, @NonNull LinearLayout dateRangeContainer,
      @NonNull WuerthEditText startDateView, @NonNull WuerthEditText endDateView,
      @NonNull WuerthButton searchButton) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.articleNumberButton = articleNumberButton;
    this.orderNumberButton = orderNumberButton;
    this.dateTitleView = dateTitleView;
    this.dateOptionsContainer = dateOptionsContainer;
    this.dateRangeContainer = dateRangeContainer;
    this.startDateView = startDateView;
    this.endDateView = endDateView;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderHistoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderHistoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added to the parent on request, so bind always receives the
    // filter layout's own root.
    View root = inflater.inflate(R.layout.order_history_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHistoryFilterBinding bind(@NonNull View rootView) {
    int id;
    // The block is left with break as soon as a lookup returns null, with id holding the view that
    // was not found.
    missingId: {
      // Lookups go from the search view through both buttons, the date title, both containers and
      // both date fields to the search button; only the first missing view in that order is
      // reported.
      id = R.id.searchView;
      FloatingSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.articleNumberButton;
      WuerthButton articleNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (articleNumberButton == null) {
        break missingId;
      }

      id = R.id.orderNumberButton;
      WuerthButton orderNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberButton == null) {
        break missingId;
      }

      id = R.id.dateTitleView;
      WuerthTextView dateTitleView = ViewBindings.findChildViewById(rootView, id);
      if (dateTitleView == null) {
        break missingId;
      }

      id = R.id.dateOptionsContainer;
      LinearLayout dateOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateOptionsContainer == null) {
        break missingId;
      }

      id = R.id.dateRangeContainer;
      LinearLayout dateRangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeContainer == null) {
        break missingId;
      }

      id = R.id.startDateView;
      WuerthEditText startDateView = ViewBindings.findChildViewById(rootView, id);
      if (startDateView == null) {
        break missingId;
      }

      id = R.id.endDateView;
      WuerthEditText endDateView = ViewBindings.findChildViewById(rootView, id);
      if (endDateView == null) {
        break missingId;
      }

      id = R.id.searchButton;
      WuerthButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; the nine found views follow
      // in constructor order.
      return new OrderHistoryFilterBinding((LinearLayout) rootView, searchView, articleNumberButton,
          orderNumberButton, dateTitleView, dateOptionsContainer, dateRangeContainer, startDateView,
          endDateView, searchButton);
    }
    // Resolves the failing ID to its resource name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
