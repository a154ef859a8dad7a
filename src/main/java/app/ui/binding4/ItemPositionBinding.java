/*
 * Gives typed access to the views of the item_position layout under a LinearLayout root: a check
 * box, a product image, and five texts for name, designation, product number, amount and price.
 * inflate builds the tree and calls bind. bind requires all seven children and throws naming the
 * first one missing, so a returned binding has no null fields.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class ItemPositionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final WuerthTextView name;

  @NonNull
  public final WuerthTextView designation;

  @NonNull
  public final WuerthTextView productNumber;

  @NonNull
  public final WuerthTextView amount;

  @NonNull
  public final WuerthTextView price;

  private ItemPositionBinding(@NonNull LinearLayout rootView, @NonNull MaterialCheckBox checkBox,
      @NonNull ImageView productImage, @NonNull WuerthTextView name,
      @NonNull WuerthTextView designation, @NonNull WuerthTextView productNumber,
      @NonNull WuerthTextView amount, @NonNull WuerthTextView price) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.productImage = productImage;
    this.name = name;
    this.designation = designation;
    this.productNumber = productNumber;
    this.amount = amount;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate, so no layout parameters come from the XML root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout parameters. Attaching happens below, so bind receives the
    // layout root.
    View root = inflater.inflate(R.layout.item_position, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPositionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent view. If checkBox and productImage exist but name does not,
    // id is R.id.name, and the four later texts are never searched for.
    missingId: {
      id = R.id.checkBox;
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.name;
      WuerthTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.designation;
      WuerthTextView designation = ViewBindings.findChildViewById(rootView, id);
      if (designation == null) {
        break missingId;
      }

      id = R.id.productNumber;
      WuerthTextView productNumber = ViewBindings.findChildViewById(rootView, id);
      if (productNumber == null) {
        break missingId;
      }

      id = R.id.amount;
      WuerthTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.price;
      WuerthTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // Five consecutive arguments share the type WuerthTextView. Passing, say, price before
      // amount would compile but would show each value in the other's view, so this order must
      // mirror the constructor.
      return new ItemPositionBinding((LinearLayout) rootView, checkBox, productImage, name,
          designation, productNumber, amount, price);
    }
    // The failing id's resource name goes into the message in place of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
