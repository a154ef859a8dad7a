/*
 * Binds the search_list layout to typed fields: a FrameLayout root holding a header (icon, title,
 * divider, subtitle, button), a RecyclerView, a loading view, an error view and a floating search
 * view. inflate always inflates without attaching, adds the root to the parent itself when asked,
 * and passes the root to bind. bind looks up each child by id in a fixed order and throws on the
 * first one absent, so a returned binding never holds a null view.
 */
package searchbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mypopsy.widget.FloatingSearchView;
import com.welsaza.android.wuerth.common.ErrorView;
import com.welsaza.android.wuerth.common.controls.WuerthProgressView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class SearchListBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout's root must be a FrameLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ImageView carrierIcon;

  @NonNull
  public final WuerthTextView headerTitle;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final WuerthTextView headerSubtitle;

  @NonNull
  public final LinearLayout headerButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WuerthProgressView loadingView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final FloatingSearchView searchView;

  private SearchListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout headerContainer,
      @NonNull ImageView carrierIcon, @NonNull WuerthTextView headerTitle,
      @NonNull View headerDivider, @NonNull WuerthTextView headerSubtitle,
      @NonNull LinearLayout headerButton, @NonNull RecyclerView recyclerView,
      @NonNull WuerthProgressView loadingView, @NonNull ErrorView errorView,
      @NonNull FloatingSearchView searchView) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.carrierIcon = carrierIcon;
    this.headerTitle = headerTitle;
    this.headerDivider = headerDivider;
    this.headerSubtitle = headerSubtitle;
    this.headerButton = headerButton;
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
    this.errorView = errorView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the inflater build the root's layout parameters
    // from it, while the attach itself happens in the next step.
    View root = inflater.inflate(R.layout.search_list, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Labeled block: a missing view breaks out to the exception below, and the block can only end
    // otherwise through the return at its end.
    missingId: {
      id = R.id.headerContainer;
      // A null result means no view with this id was found under rootView.
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.carrierIcon;
      ImageView carrierIcon = ViewBindings.findChildViewById(rootView, id);
      if (carrierIcon == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      WuerthTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.headerSubtitle;
      WuerthTextView headerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSubtitle == null) {
        break missingId;
      }

      id = R.id.headerButton;
      LinearLayout headerButton = ViewBindings.findChildViewById(rootView, id);
      if (headerButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      WuerthProgressView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.searchView;
      FloatingSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new SearchListBinding((FrameLayout) rootView, headerContainer, carrierIcon,
          headerTitle, headerDivider, headerSubtitle, headerButton, recyclerView, loadingView,
          errorView, searchView);
    }
    // getResourceName gives the package:type/name form of the id, so a missing search view reports
    // "Missing required view with ID: <package>:id/searchView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
