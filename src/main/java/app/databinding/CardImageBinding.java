package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import app.R;

public final class CardImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the root; it is set from the cast in bind, not from a lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final WuerthTextView footerText;

  @NonNull
  public final WuerthTextView subtitleText;

  @NonNull
  public final WuerthTextView titleText;

  @NonNull
  public final ImageView rightImage;

  private CardImageBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView leftImage, @NonNull WuerthTextView footerText,
      @NonNull WuerthTextView subtitleText, @NonNull WuerthTextView titleText,
      @NonNull ImageView rightImage) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.leftImage = leftImage;
    this.footerText = footerText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.rightImage = rightImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root that is not a CardView fails with ClassCastException before any
      // child is searched.
      CardView cardView = (CardView) rootView;

      // Lookups run left image, right image, title, subtitle, footer. When several are missing,
      // the message names the earliest in this order.
      id = R.id.card_left_image;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.card_right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.card_title;
      WuerthTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.card_subtitle;
      WuerthTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.card_footer;
      WuerthTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order. The three text
      // views share one type, so swapping them would still compile but bind the wrong views.
      return new CardImageBinding((CardView) rootView, cardView, leftImage, footerText, subtitleText,
          titleText, rightImage);
    }
    // At this point id holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
