/*
 * Binds the filter_value layout, a product row with image, title, subtitle, price, availability,
 * variations text, a details button and an add-to-cart area made of an amount selector and a
 * button with its own background and icon. inflate creates the views, and bind looks up all
 * fourteen children by id in a fixed order and returns a binding whose fields are all non-null.
 * The first missing id stops binding with a NullPointerException that names it, so every id looked
 * up below must exist in the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthIndicatorTextView;
import com.welsaza.android.wuerth.common.controls.WuerthSelect;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class FilterValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final WuerthTextView title;

  @NonNull
  public final WuerthTextView subtitle;

  @NonNull
  public final WuerthTextView price;

  /**
   * Price and availability each have their own bound progress bar, so callers can toggle one
   * without affecting the other.
   */
  @NonNull
  public final ProgressBar priceLoading;

  @NonNull
  public final WuerthIndicatorTextView availabilityStatusView;

  @NonNull
  public final ProgressBar availabilityLoading;

  @NonNull
  public final WuerthTextView variationsText;

  @NonNull
  public final WuerthButton detailsButton;

  @NonNull
  public final LinearLayout addToCartContainer;

  @NonNull
  public final WuerthSelect amountButton;

  /**
   * The add-to-cart button is bound as a FrameLayout rather than a Button, and its background view
   * and icon are bound as separate fields.
   */
  @NonNull
  public final FrameLayout addToCartButton;

  /**
   * Typed as a plain View, so only View methods can be used on it without a cast.
   */
  @NonNull
  public final View addToCartBackground;

  @NonNull
  public final ImageView addToCartIcon;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument was found.
   */
  private FilterValueBinding(@NonNull LinearLayout rootView, @NonNull ImageView productImage,
      @NonNull WuerthTextView title, @NonNull WuerthTextView subtitle,
      @NonNull WuerthTextView price, @NonNull ProgressBar priceLoading,
      @NonNull WuerthIndicatorTextView availabilityStatusView,
      @NonNull ProgressBar availabilityLoading, @NonNull WuerthTextView variationsText,
      @NonNull WuerthButton detailsButton, @NonNull LinearLayout addToCartContainer,
      @NonNull WuerthSelect amountButton, @NonNull FrameLayout addToCartButton,
      @NonNull View addToCartBackground, @NonNull ImageView addToCartIcon) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.title = title;
    this.subtitle = subtitle;
    this.price = price;
    this.priceLoading = priceLoading;
    this.availabilityStatusView = availabilityStatusView;
    this.availabilityLoading = availabilityLoading;
    this.variationsText = variationsText;
    this.detailsButton = detailsButton;
    this.addToCartContainer = addToCartContainer;
    this.amountButton = amountButton;
    this.addToCartButton = addToCartButton;
    this.addToCartBackground = addToCartBackground;
    this.addToCartIcon = addToCartIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; with attachToParent true and a null parent, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.filter_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterValueBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id holding the id just searched, which the
    // error below reports.
    missingId: {
      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.title;
      WuerthTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      WuerthTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.price;
      WuerthTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceLoading;
      ProgressBar priceLoading = ViewBindings.findChildViewById(rootView, id);
      if (priceLoading == null) {
        break missingId;
      }

      id = R.id.availabilityStatusView;
      // The generic lookup assigns its result to the declared type without an explicit cast, so a
      // view of another type under this id throws a ClassCastException.
      WuerthIndicatorTextView availabilityStatusView = ViewBindings.findChildViewById(rootView, id);
      if (availabilityStatusView == null) {
        break missingId;
      }

      id = R.id.availabilityLoading;
      ProgressBar availabilityLoading = ViewBindings.findChildViewById(rootView, id);
      if (availabilityLoading == null) {
        break missingId;
      }

      id = R.id.variationsText;
      WuerthTextView variationsText = ViewBindings.findChildViewById(rootView, id);
      if (variationsText == null) {
        break missingId;
      }

      id = R.id.detailsButton;
      WuerthButton detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      id = R.id.addToCartContainer;
      LinearLayout addToCartContainer = ViewBindings.findChildViewById(rootView, id);
      if (addToCartContainer == null) {
        break missingId;
      }

      id = R.id.amountButton;
      WuerthSelect amountButton = ViewBindings.findChildViewById(rootView, id);
      if (amountButton == null) {
        break missingId;
      }

      id = R.id.addToCartButton;
      FrameLayout addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }

      id = R.id.addToCartBackground;
      View addToCartBackground = ViewBindings.findChildViewById(rootView, id);
      if (addToCartBackground == null) {
        break missingId;
      }

      id = R.id.addToCartIcon;
      ImageView addToCartIcon = ViewBindings.findChildViewById(rootView, id);
      if (addToCartIcon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's root element must be a LinearLayout or
      // this throws a ClassCastException.
      return new FilterValueBinding((LinearLayout) rootView, productImage, title, subtitle, price,
          priceLoading, availabilityStatusView, availabilityLoading, variationsText, detailsButton,
          addToCartContainer, amountButton, addToCartButton, addToCartBackground, addToCartIcon);
    }
    // getResourceName gives the name in package:type/entry form, which is appended to the message
    // before the NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
