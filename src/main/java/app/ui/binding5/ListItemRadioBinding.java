/*
 * Binds a LinearLayout-rooted layout to a radio button and an image; inflate produces the root and
 * bind looks up both children, building the binding only when both exist and otherwise throwing a
 * NullPointerException that names the first missing id.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthRadioButton;

import receipt.ui.ResourceIds;
import res.ViewIds;

public final class ListItemRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthRadioButton radioButton;

  /**
   * Looked up in bind by ViewIds.radioIcon, not by an id named icon.
   */
  @NonNull
  public final ImageView icon;

  private ListItemRadioBinding(@NonNull LinearLayout rootView,
      @NonNull WuerthRadioButton radioButton, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRadioBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the view is added to parent only when attachToParent is true.
    View root = inflater.inflate(ResourceIds.paymentOptionItemLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRadioBinding bind(@NonNull View rootView) {
    int id;
    // radioButton is checked first, so when both views are missing the message names its id.
    missingId: {
      id = ViewIds.radioButton;
      WuerthRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = ViewIds.radioIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new ListItemRadioBinding((LinearLayout) rootView, radioButton, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
