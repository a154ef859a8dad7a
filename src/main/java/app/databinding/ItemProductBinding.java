package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import app.R;

public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthButton actionButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final WuerthTextView subtitleText;

  @NonNull
  public final WuerthTextView titleText;

  @NonNull
  public final WuerthTextView valueText;

  private ItemProductBinding(@NonNull LinearLayout rootView, @NonNull WuerthButton actionButton,
      @NonNull ImageView icon, @NonNull WuerthTextView subtitleText,
      @NonNull WuerthTextView titleText, @NonNull WuerthTextView valueText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.icon = icon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is icon, title, subtitle, value, button. If only product_value and
      // product_action_button are missing, the exception names product_value.
      id = R.id.product_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.product_title;
      WuerthTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.product_subtitle;
      WuerthTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.product_value;
      WuerthTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.product_action_button;
      WuerthButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Constructor parameters are alphabetical by field name (actionButton, icon, subtitleText,
      // titleText, valueText), not in lookup order. The three text views share a type, so mixing
      // them up would compile but bind the wrong views.
      return new ItemProductBinding((LinearLayout) rootView, actionButton, icon, subtitleText,
          titleText, valueText);
    }
    // Runs only after a break, when id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
