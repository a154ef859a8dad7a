/*
 * Binds the row layout LayoutIds.indicatorItem, a LinearLayout root with an ImageButton and eight
 * other children. inflate creates the tree and passes it to bind, which must find all nine
 * children by id before it constructs the binding. The first missing child ends the search, and
 * its resource name goes into the thrown NullPointerException.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthIndicatorTextView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import res.LayoutIds;
import res.ViewIds;

/** View binding for {@code LayoutIds.indicatorItem}. */
public final class IndicatorItemBinding implements ViewBinding {
  private final LinearLayout root;

  /**
   * Looked up with ViewIds.firstIcon, not with an id named after the field, so edits to the layout
   * must keep that id on the button.
   */
  public final ImageButton closeButton;

  public final WuerthIndicatorTextView indicatorText;

  public final WuerthTextView labelText;

  public final WuerthTextView valueText;

  public final WuerthTextView unitText;

  public final WuerthTextView codeText;

  /**
   * Resolved from ViewIds.amountText; the field name and the id name differ.
   */
  public final WuerthTextView priceText;

  public final WuerthTextView dateText;

  public final WuerthTextView statusText;

  private IndicatorItemBinding(LinearLayout root, ImageButton closeButton,
      WuerthIndicatorTextView indicatorText, WuerthTextView labelText, WuerthTextView valueText,
      WuerthTextView unitText, WuerthTextView codeText, WuerthTextView priceText,
      WuerthTextView dateText, WuerthTextView statusText) {
    this.root = root;
    this.closeButton = closeButton;
    this.indicatorText = indicatorText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.unitText = unitText;
    this.codeText = codeText;
    this.priceText = priceText;
    this.dateText = dateText;
    this.statusText = statusText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates without attaching, then attaches manually when requested; with attachToParent true, a
   * null parent throws at addView.
   */
  public static IndicatorItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.indicatorItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is the field order, and it decides which id is reported when several are
   * absent. If both unitText and statusText are missing, only the id for unitText appears in the
   * message, because the break happens before statusText is searched.
   */
  public static IndicatorItemBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.firstIcon;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.indicatorText;
      WuerthIndicatorTextView indicatorText = ViewBindings.findChildViewById(rootView, id);
      if (indicatorText == null) {
        break missingId;
      }

      id = ViewIds.labelText;
      WuerthTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds.valueText;
      WuerthTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ViewIds.unitText;
      WuerthTextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = ViewIds.codeText;
      WuerthTextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = ViewIds.amountText;
      WuerthTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.dateText;
      WuerthTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ViewIds.statusText;
      WuerthTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new IndicatorItemBinding((LinearLayout) rootView, closeButton, indicatorText,
          labelText, valueText, unitText, codeText, priceText, dateText, statusText);
    }
    // id holds the last value assigned before the break, which is always the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
