/*
 * Binds the shipping_address_item layout: a LinearLayout root with an inner container
 * LinearLayout, title and address texts, and edit and delete ImageButtons. inflate produces the
 * tree and passes it to bind. bind finds each child by id, throws on the first absent one, and
 * only then calls the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class ShippingAddressItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * itemContainer is found by id below the root, so it is a different LinearLayout from the one
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final WuerthTextView titleText;

  @NonNull
  public final WuerthTextView addressText;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final ImageButton deleteButton;

  private ShippingAddressItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemContainer, @NonNull WuerthTextView titleText,
      @NonNull WuerthTextView addressText, @NonNull ImageButton editButton,
      @NonNull ImageButton deleteButton) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.titleText = titleText;
    this.addressText = addressText;
    this.editButton = editButton;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is passed with attachToParent false, the parent only shapes the root's layout
    // parameters, and the caller is left to add the view.
    View root = inflater.inflate(R.layout.shipping_address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingAddressItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemContainer;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.titleText;
      WuerthTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.addressText;
      WuerthTextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      // Both buttons are plain ImageButtons. A view with the same id but another type fails with
      // ClassCastException at the assignment rather than yielding null.
      id = R.id.editButton;
      ImageButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      return new ShippingAddressItemBinding((LinearLayout) rootView, itemContainer, titleText,
          addressText, editButton, deleteButton);
    }
    // Example: if editButton is missing, itemContainer, titleText and addressText are found,
    // deleteButton is never searched, and the message ends with the resource name of editButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
