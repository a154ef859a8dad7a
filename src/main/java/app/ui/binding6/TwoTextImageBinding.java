/*
 * Binds the two_text_image layout: a LinearLayout root with two text views and an image. inflate
 * creates the tree and hands the root to bind. bind checks both texts before the image and throws
 * a NullPointerException naming the first id not found.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;
import com.welsaza.android.wuerth.wuerthapp.R;

public final class TwoTextImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthTextView firstText;

  /**
   * Looked up under twoTextImageView, not imageView.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final WuerthTextView secondText;

  private TwoTextImageBinding(@NonNull LinearLayout rootView, @NonNull WuerthTextView firstText,
      @NonNull WuerthTextView secondText, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTextImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the LinearLayout root that bind casts; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.two_text_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTextImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.firstText;
      // A view with this id but a different class throws ClassCastException from the generic
      // lookup rather than taking the break.
      WuerthTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      WuerthTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.twoTextImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The text arguments share one type, so their order decides which field gets which view.
      return new TwoTextImageBinding((LinearLayout) rootView, firstText, secondText, imageView);
    }
    // If firstText exists but secondText does not, id is R.id.secondText and the image is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
