/*
 * Holds direct references to the root and ten child views of the layout LayoutIds.detailGrid, so
 * callers can reach them without repeated lookups. inflate builds the view tree and hands it to
 * bind, and bind can also be called on a tree inflated elsewhere. bind resolves every child by id
 * in a fixed order and constructs the binding only when all ten are present; otherwise it throws
 * an exception naming the first missing id.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthSelect;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import res.LayoutIds;
import res.ViewIds;

/** View binding for {@code LayoutIds.detailGrid}. */
public final class DetailGridBinding implements ViewBinding {
  private final LinearLayout root;

  public final WuerthSelect select;

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final WuerthTextView valueOne;

  public final WuerthTextView valueTwo;

  public final WuerthTextView valueThree;

  public final WuerthTextView valueFour;

  public final WuerthTextView valueFive;

  public final WuerthTextView valueSix;

  public final WuerthTextView valueSeven;

  /**
   * Private, so every instance comes out of bind after all ten child lookups returned non-null
   * views.
   */
  private DetailGridBinding(LinearLayout root, WuerthSelect select, ImageView firstIcon,
      ImageView secondIcon, WuerthTextView valueOne, WuerthTextView valueTwo,
      WuerthTextView valueThree, WuerthTextView valueFour, WuerthTextView valueFive,
      WuerthTextView valueSix, WuerthTextView valueSeven) {
    this.root = root;
    this.select = select;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.valueFive = valueFive;
    this.valueSix = valueSix;
    this.valueSeven = valueSeven;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * The inflater is always called with attachToRoot false, so parent only supplies layout
   * parameters; the method then adds the view itself when attachToParent is true, which needs a
   * non-null parent. Because addView runs before bind, a bind failure leaves the new view
   * attached.
   */
  public static DetailGridBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.detailGrid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id before searching rootView's children, and a null result breaks out of
   * the labelled block, so the throw below sees exactly the id that failed. If valueThree is
   * absent, the five earlier lookups succeed, id becomes ViewIds.valueThree and the message names
   * that resource. Later views are not searched, so only the first gap is reported.
   */
  public static DetailGridBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.select;
      WuerthSelect select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = ViewIds.firstIcon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = ViewIds.secondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = ViewIds.valueOne;
      WuerthTextView valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = ViewIds.valueTwo;
      WuerthTextView valueTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      id = ViewIds.valueThree;
      WuerthTextView valueThree = ViewBindings.findChildViewById(rootView, id);
      if (valueThree == null) {
        break missingId;
      }

      id = ViewIds.valueFour;
      WuerthTextView valueFour = ViewBindings.findChildViewById(rootView, id);
      if (valueFour == null) {
        break missingId;
      }

      id = ViewIds.valueFive;
      WuerthTextView valueFive = ViewBindings.findChildViewById(rootView, id);
      if (valueFive == null) {
        break missingId;
      }

      id = ViewIds.valueSix;
      WuerthTextView valueSix = ViewBindings.findChildViewById(rootView, id);
      if (valueSix == null) {
        break missingId;
      }

      id = ViewIds.valueSeven;
      WuerthTextView valueSeven = ViewBindings.findChildViewById(rootView, id);
      if (valueSeven == null) {
        break missingId;
      }

      return new DetailGridBinding((LinearLayout) rootView, select, firstIcon, secondIcon,
          valueOne, valueTwo, valueThree, valueFour, valueFive, valueSix, valueSeven);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
