/*
 * Binds the shipping_address_fragment layout with a CoordinatorLayout root, exposing a message
 * text, a RecyclerView, a progress view, an error view and a FloatingActionButton. Creation always
 * goes through bind, either directly on an existing tree or via inflate. bind checks all five ids
 * before the private constructor stores them.
 */
package databinding;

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

public final class ShippingAddressFragmentBinding implements ViewBinding {
  /**
   * The CoordinatorLayout type is kept so getRoot gives callers the concrete root without casting.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final WuerthTextView messageText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WuerthProgressView loadingView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final FloatingActionButton addButton;

  private ShippingAddressFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull WuerthTextView messageText, @NonNull RecyclerView recyclerView,
      @NonNull WuerthProgressView loadingView, @NonNull ErrorView errorView,
      @NonNull FloatingActionButton addButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
    this.errorView = errorView;
    this.addButton = addButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingAddressFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not applied, since the inflater only
    // builds layout parameters when given a parent. The overload with a parent and false keeps
    // them while leaving the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingAddressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shipping_address_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingAddressFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.messageText;
      WuerthTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // recyclerView, loadingView and errorView share id names with the detail layout. Each lookup
      // searches only below this root, so the views found belong to this tree.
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

      id = R.id.addButton;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a CoordinatorLayout. A tree with another root
      // type throws ClassCastException even when all five views were found.
      return new ShippingAddressFragmentBinding((CoordinatorLayout) rootView, messageText,
          recyclerView, loadingView, errorView, addButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
