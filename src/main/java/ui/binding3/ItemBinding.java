/*
 * Connects code to the item layout's views. inflate creates the layout and optionally adds it to a
 * parent, then hands the root to bind. bind looks up every required child by id and stores it in a
 * public field. If any child is absent, it throws an exception that names the first missing id, so
 * a layout out of step with this class fails as soon as it is bound.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthCheckbox;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

public final class ItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout contentLayout;

  public final WuerthCheckbox selectCheckbox;

  public final LinearLayout detailsLayout;

  public final LinearLayout priceLayout;

  public final ImageView leadingIcon;

  public final LinearLayout badgeLayout;

  public final ImageView trailingIcon;

  public final WuerthTextView titleView;

  public final WuerthTextView subtitleView;

  public final WuerthTextView valueView;

  public final WuerthTextView unitView;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ItemBinding(RelativeLayout rootView, RelativeLayout contentLayout,
      WuerthCheckbox selectCheckbox, LinearLayout detailsLayout,
      LinearLayout priceLayout, ImageView leadingIcon,
      LinearLayout badgeLayout, ImageView trailingIcon,
      WuerthTextView titleView, WuerthTextView subtitleView,
      WuerthTextView valueView, WuerthTextView unitView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.selectCheckbox = selectCheckbox;
    this.detailsLayout = detailsLayout;
    this.priceLayout = priceLayout;
    this.leadingIcon = leadingIcon;
    this.badgeLayout = badgeLayout;
    this.trailingIcon = trailingIcon;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.unitView = unitView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the inflated root itself rather than the parent, which
    // bind needs; attaching is done separately below.
    View root = inflater.inflate(resources.ResourceLayouts.$R$layout_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in a fixed order and stop at the first miss. For example, if both the checkbox
   * and the title are absent, only the checkbox id is reported.
   */
  public static ItemBinding bind(View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the constructor and goes straight to the error
    // report with the id of the failed lookup.
    missingId: {
      id = resources.ResourceIds.$R$id_content;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = resources.ResourceIds.$R$id_select_checkbox;
      WuerthCheckbox selectCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckbox == null) {
        break missingId;
      }

      id = resources.ResourceIds.$R$id_details;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = resources.ResourceIds.$R$id_price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = resources.ResourceIds.$R$id_leading_icon;
      ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = resources.ResourceIds.$R$id_badge_layout;
      LinearLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = resources.ResourceIds.$R$id_trailing_icon;
      ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = resources.ResourceIds.$R$id_item_title;
      WuerthTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = resources.ResourceIds.$R$id_subtitle;
      WuerthTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = resources.ResourceIds.$R$id_value;
      WuerthTextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = resources.ResourceIds.$R$id_unit;
      WuerthTextView unitView = ViewBindings.findChildViewById(rootView, id);
      if (unitView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; a root that is not a RelativeLayout fails
      // this cast with a ClassCastException.
      return new ItemBinding((RelativeLayout) rootView, contentLayout, selectCheckbox,
          detailsLayout, priceLayout, leadingIcon, badgeLayout, trailingIcon, titleView,
          subtitleView, valueView, unitView);
    }
    // The id of the failed lookup is turned into its resource name so that the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown whenever a required child is absent, so a binding never holds a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
