/*
 * Gives typed access to the views of the quotation_overview layout. Its root is a
 * CoordinatorLayout holding a title, an info box, three further texts, a sort button, a
 * swipe-to-refresh container, a RecyclerView, an empty-result view with icon and message, a
 * loading bar and a floating filter button. Callers get an instance only through inflate or bind.
 * bind checks all thirteen children in declaration order before building it, so code using the
 * fields never needs null checks. The binding only holds references and adds no behaviour to the
 * views.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class OverviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final WuerthTextView titleText;

  @NonNull
  public final LinearLayout infoBox;

  @NonNull
  public final WuerthTextView periodText;

  @NonNull
  public final WuerthTextView activityText;

  @NonNull
  public final WuerthTextView extraText;

  @NonNull
  public final WuerthButton sortButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout noResultsView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final WuerthTextView messageText;

  @NonNull
  public final ContentLoadingProgressBar loadingView;

  @NonNull
  public final FloatingActionButton filterButton;

  private OverviewBinding(@NonNull CoordinatorLayout rootView, @NonNull WuerthTextView titleText,
      @NonNull LinearLayout infoBox, @NonNull WuerthTextView periodText,
      @NonNull WuerthTextView activityText, @NonNull WuerthTextView extraText,
      @NonNull WuerthButton sortButton, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout noResultsView,
      @NonNull ImageView iconView, @NonNull WuerthTextView messageText,
      @NonNull ContentLoadingProgressBar loadingView, @NonNull FloatingActionButton filterButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.infoBox = infoBox;
    this.periodText = periodText;
    this.activityText = activityText;
    this.extraText = extraText;
    this.sortButton = sortButton;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.noResultsView = noResultsView;
    this.iconView = iconView;
    this.messageText = messageText;
    this.loadingView = loadingView;
    this.filterButton = filterButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is built without a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is asked for, then adds the root by hand. This keeps
    // root as the layout's own CoordinatorLayout, which bind casts, while parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.quotation_overview, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverviewBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out to the error path below with id already set to
    // the failing view's id. With two views missing, for example sortButton and filterButton, only
    // sortButton is reported, because the checks stop there.
    missingId: {
      id = R.id.titleText;
      WuerthTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.infoBox;
      // findChildViewById searches every descendant of rootView but never rootView itself, so a
      // view nested deeper in the tree is found as well.
      LinearLayout infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      id = R.id.periodText;
      WuerthTextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.activityText;
      WuerthTextView activityText = ViewBindings.findChildViewById(rootView, id);
      if (activityText == null) {
        break missingId;
      }

      id = R.id.extraText;
      WuerthTextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.sortButton;
      WuerthButton sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.noResultsView;
      LinearLayout noResultsView = ViewBindings.findChildViewById(rootView, id);
      if (noResultsView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.messageText;
      WuerthTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ContentLoadingProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.filterButton;
      FloatingActionButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a CoordinatorLayout.
      return new OverviewBinding((CoordinatorLayout) rootView, titleText, infoBox, periodText,
          activityText, extraText, sortButton, swipeRefresh, recyclerView, noResultsView, iconView,
          messageText, loadingView, filterButton);
    }
    // The resource name, such as one ending in id/recyclerView, goes into the message so the
    // missing view can be traced in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
