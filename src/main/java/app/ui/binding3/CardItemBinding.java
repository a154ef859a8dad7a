/*
 * Gives typed access to the views of the card_item layout. inflate builds the tree and passes it
 * to bind, which looks up seven required children in a fixed order. bind then either returns a
 * binding holding them with the root, or throws naming the first id not found. The references are
 * final and never change after construction.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import res.Layouts;
import res.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

public final class CardItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout contentLayout;

  public final LinearLayout leftBlock;

  public final ImageView leftIcon;

  public final LinearLayout rightBlock;

  public final ImageView rightIcon;

  public final WuerthTextView tvTitle;

  public final WuerthTextView tvCustomerDetail;

  private CardItemBinding(RelativeLayout rootView, RelativeLayout contentLayout,
      LinearLayout leftBlock, ImageView leftIcon,
      LinearLayout rightBlock, ImageView rightIcon,
      WuerthTextView tvTitle, WuerthTextView tvCustomerDetail) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.leftBlock = leftBlock;
    this.leftIcon = leftIcon;
    this.rightBlock = rightBlock;
    this.rightIcon = rightIcon;
    this.tvTitle = tvTitle;
    this.tvCustomerDetail = tvCustomerDetail;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CardItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, even when attachToParent is true, so the root still
    // gets layout params from parent and is added by hand. With attachToParent true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(Layouts.card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardItemBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so after a break id still holds the failing id. If
      // several views are absent, only the first in this order is reported.
      id = ViewIds.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.left_block;
      LinearLayout leftBlock = ViewBindings.findChildViewById(rootView, id);
      if (leftBlock == null) {
        break missingId;
      }

      id = ViewIds.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = ViewIds.right_block;
      LinearLayout rightBlock = ViewBindings.findChildViewById(rootView, id);
      if (rightBlock == null) {
        break missingId;
      }

      id = ViewIds.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = ViewIds.card_title_text;
      WuerthTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The detail field is bound to the subtitle_text id, not an id matching its name.
      id = ViewIds.subtitle_text;
      WuerthTextView tvCustomerDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerDetail == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException, even though all
      // lookups passed.
      return new CardItemBinding((RelativeLayout) rootView, contentLayout, leftBlock, leftIcon,
          rightBlock, rightIcon, tvTitle, tvCustomerDetail);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing left_icon
    // yields a message ending in id/left_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
