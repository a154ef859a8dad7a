/*
 * Binds the shipping_address_detail layout, whose FrameLayout root holds, below it, a content
 * LinearLayout, a header text, a RecyclerView, a checkbox, a submit button, a progress view and an
 * error view. inflate builds the tree and hands it to bind, which resolves the seven ids in a
 * fixed order and is the only caller of the private constructor. The binding keeps no state beyond
 * these final references, so showing or hiding the content, loading and error views is up to
 * whoever holds it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.ErrorView;
import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthCheckbox;
import com.welsaza.android.wuerth.common.controls.WuerthProgressView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class ShippingAddressDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * contentLayout is found by id among the root's descendants, so it is a different view from the
   * FrameLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final WuerthTextView headerText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WuerthCheckbox defaultAddressCheckBox;

  @NonNull
  public final WuerthButton submitButton;

  @NonNull
  public final WuerthProgressView loadingView;

  @NonNull
  public final ErrorView errorView;

  private ShippingAddressDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull WuerthTextView headerText,
      @NonNull RecyclerView recyclerView, @NonNull WuerthCheckbox defaultAddressCheckBox,
      @NonNull WuerthButton submitButton, @NonNull WuerthProgressView loadingView,
      @NonNull ErrorView errorView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.headerText = headerText;
    this.recyclerView = recyclerView;
    this.defaultAddressCheckBox = defaultAddressCheckBox;
    this.submitButton = submitButton;
    this.loadingView = loadingView;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingAddressDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingAddressDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false matters here: inflating with attach true would make the inflater return the
    // parent rather than the layout root, and bind's cast would then see the wrong view.
    View root = inflater.inflate(R.layout.shipping_address_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingAddressDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is contentLayout, headerText, recyclerView, defaultAddressCheckBox,
      // submitButton, loadingView, errorView. The first null lookup exits the block, and later ids
      // are not searched.
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.headerText;
      WuerthTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.defaultAddressCheckBox;
      WuerthCheckbox defaultAddressCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (defaultAddressCheckBox == null) {
        break missingId;
      }

      id = R.id.submitButton;
      WuerthButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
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

      return new ShippingAddressDetailBinding((FrameLayout) rootView, contentLayout, headerText,
          recyclerView, defaultAddressCheckBox, submitButton, loadingView, errorView);
    }
    // Example: a tree with everything but errorView passes six lookups. Then id is R.id.errorView,
    // and the thrown message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
