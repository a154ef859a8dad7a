/*
 * View binding for the cart choice layout: a description text, a list and three included cart rows
 * for merge, local and remote. bind looks up each view in order and wraps each included row by
 * passing its root to CartRowBinding.bind. The result therefore also gives typed access to each
 * row's icon and label.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class ChooseShoppingCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthTextView chooseCartDescription;

  @NonNull
  public final RecyclerView chooseCartList;

  /**
   * A nested binding, not a view: reach the row's views through its icon, label and getRoot().
   */
  @NonNull
  public final CartRowBinding chooseCartMerge;

  @NonNull
  public final CartRowBinding chooseCartLocal;

  @NonNull
  public final CartRowBinding chooseCartRemote;

  private ChooseShoppingCartBinding(@NonNull LinearLayout rootView,
      @NonNull WuerthTextView chooseCartDescription, @NonNull RecyclerView chooseCartList,
      @NonNull CartRowBinding chooseCartMerge, @NonNull CartRowBinding chooseCartLocal,
      @NonNull CartRowBinding chooseCartRemote) {
    this.rootView = rootView;
    this.chooseCartDescription = chooseCartDescription;
    this.chooseCartList = chooseCartList;
    this.chooseCartMerge = chooseCartMerge;
    this.chooseCartLocal = chooseCartLocal;
    this.chooseCartRemote = chooseCartRemote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.choose_shopping_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseShoppingCartBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below, with id still set to the view that was
    // missing.
    missingId: {
      id = R.id.chooseCartDescription;
      WuerthTextView chooseCartDescription = ViewBindings.findChildViewById(rootView, id);
      if (chooseCartDescription == null) {
        break missingId;
      }

      id = R.id.chooseCartList;
      RecyclerView chooseCartList = ViewBindings.findChildViewById(rootView, id);
      if (chooseCartList == null) {
        break missingId;
      }

      id = R.id.chooseCartMerge;
      // Looked up as a plain View because the id belongs to the included row's root; its children
      // are checked next.
      View chooseCartMergeView = ViewBindings.findChildViewById(rootView, id);
      if (chooseCartMergeView == null) {
        break missingId;
      }
      // If the row lacks icon or label, CartRowBinding.bind throws naming that inner id, not
      // chooseCartMerge.
      CartRowBinding chooseCartMerge = CartRowBinding.bind(chooseCartMergeView);

      id = R.id.chooseCartLocal;
      View chooseCartLocalView = ViewBindings.findChildViewById(rootView, id);
      if (chooseCartLocalView == null) {
        break missingId;
      }
      CartRowBinding chooseCartLocal = CartRowBinding.bind(chooseCartLocalView);

      id = R.id.chooseCartRemote;
      View chooseCartRemoteView = ViewBindings.findChildViewById(rootView, id);
      if (chooseCartRemoteView == null) {
        break missingId;
      }
      CartRowBinding chooseCartRemote = CartRowBinding.bind(chooseCartRemoteView);

      // Reached only when all five lookups succeeded. The root must be a LinearLayout, or the cast
      // throws.
      return new ChooseShoppingCartBinding((LinearLayout) rootView, chooseCartDescription,
          chooseCartList, chooseCartMerge, chooseCartLocal, chooseCartRemote);
    }
    // Example: a layout without chooseCartLocal ends here with id set to R.id.chooseCartLocal, so
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
