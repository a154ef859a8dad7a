/*
 * Binds the item layout, a LinearLayout row with a label, an icon, a value and a unit text.
 * inflate builds it from Layouts.item and passes the root to bind. bind finds each of the four
 * children by id and returns a binding only when all are there, throwing with the missing resource
 * name otherwise.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.res.Layouts;
import app.ui.res.ViewIds;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

public final class ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * labelText, valueText and unitText are all WuerthTextViews, distinguished only by the ids
   * label_text, value_text and unit_text.
   */
  @NonNull
  public final WuerthTextView labelText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final WuerthTextView valueText;

  @NonNull
  public final WuerthTextView unitText;

  private ItemBinding(@NonNull LinearLayout rootView, @NonNull WuerthTextView labelText,
      @NonNull ImageView iconImage, @NonNull WuerthTextView valueText,
      @NonNull WuerthTextView unitText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.iconImage = iconImage;
    this.valueText = valueText;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here returns the inflated root itself; attaching below keeps that root as
    // bind's input.
    View root = inflater.inflate(Layouts.item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = ViewIds.label_text;
      WuerthTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Uses item_icon_image, an id distinct from the icon ids DetailBinding and FilterBinding
      // search for.
      id = ViewIds.item_icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.value_text;
      WuerthTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ViewIds.unit_text;
      WuerthTextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      // Arguments go in the constructor's order: label, icon, value, unit. The three text views
      // share a type, so a swap would compile yet bind the wrong views.
      return new ItemBinding((LinearLayout) rootView, labelText, iconImage, valueText, unitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
