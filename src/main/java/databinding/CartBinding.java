/*
 * View binding for the cart layout. inflate builds the layout and hands it to bind, which looks up
 * each required child by id in a fixed order and returns one object whose final fields give direct
 * access to the views. Any missing view makes bind throw instead of returning a partial binding.
 * The root is held privately and returned by getRoot.
 */
package databinding;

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

import com.welsaza.android.wuerth.common.ErrorView;
import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthProgressView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;
import com.welsaza.android.wuerth.wuerthapp.views.displayitemviews.FastEntrySearch;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class CartBinding implements ViewBinding {
  /**
   * The layout's root. bind casts the passed view to CoordinatorLayout, so a different root type
   * throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final WuerthTextView messageText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WuerthButton checkoutButton;

  @NonNull
  public final WuerthButton bottomButton;

  @NonNull
  public final WuerthButton refreshButton;

  @NonNull
  public final WuerthButton actionButton;

  @NonNull
  public final FastEntrySearch fastEntrySearch;

  @NonNull
  public final WuerthProgressView loadingView;

  @NonNull
  public final ErrorView errorView;

  /**
   * Private: instances come only from bind, which has checked every argument for null first.
   */
  private CartBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout contentContainer,
      @NonNull WuerthTextView messageText, @NonNull RecyclerView recyclerView,
      @NonNull WuerthButton checkoutButton, @NonNull WuerthButton bottomButton,
      @NonNull WuerthButton refreshButton, @NonNull WuerthButton actionButton,
      @NonNull FastEntrySearch fastEntrySearch, @NonNull WuerthProgressView loadingView,
      @NonNull ErrorView errorView) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.messageText = messageText;
    this.recyclerView = recyclerView;
    this.checkoutButton = checkoutButton;
    this.bottomButton = bottomButton;
    this.refreshButton = refreshButton;
    this.actionButton = actionButton;
    this.fastEntrySearch = fastEntrySearch;
    this.loadingView = loadingView;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params for the root, so the root's
    // layout_* attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view afterwards, so bind receives the cart root rather
    // than the parent. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a failed lookup it still names that id.
    int id;
    // Labeled block: every failed lookup breaks out to the throw below, and only a full set of
    // views reaches the return.
    missingId: {
      id = R.id.contentContainer;
      // findChildViewById searches rootView's descendants, not rootView itself.
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.messageText;
      WuerthTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.checkoutButton;
      WuerthButton checkoutButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutButton == null) {
        break missingId;
      }

      id = R.id.bottomButton;
      WuerthButton bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      WuerthButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.actionButton;
      WuerthButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.fastEntrySearch;
      FastEntrySearch fastEntrySearch = ViewBindings.findChildViewById(rootView, id);
      if (fastEntrySearch == null) {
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

      return new CartBinding((CoordinatorLayout) rootView, contentContainer, messageText,
          recyclerView, checkoutButton, bottomButton, refreshButton, actionButton, fastEntrySearch,
          loadingView, errorView);
    }
    // Example: if recyclerView is absent, id is R.id.recyclerView here, and the message ends with
    // its full resource name in the form package:id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
