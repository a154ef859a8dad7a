/*
 * Binds the three_text_image layout: a LinearLayout root with three stacked text views and an
 * image. inflate creates the tree and hands the root to bind. bind checks the three text ids in
 * line order and then the image. It either returns the holder or throws a NullPointerException
 * naming the first missing id.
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

public final class ThreeTextImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Comes from firstLineText; secondText and thirdText come from secondLineText and thirdLineText.
   */
  @NonNull
  public final WuerthTextView firstText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final WuerthTextView secondText;

  @NonNull
  public final WuerthTextView thirdText;

  /**
   * The three text parameters share one type, so their order in the call from bind alone
   * determines which field holds which line.
   */
  private ThreeTextImageBinding(@NonNull LinearLayout rootView, @NonNull WuerthTextView firstText,
      @NonNull WuerthTextView secondText, @NonNull WuerthTextView thirdText,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeTextImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the LinearLayout root for bind to cast; when attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.three_text_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeTextImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.firstLineText;
      WuerthTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondLineText;
      WuerthTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdLineText;
      WuerthTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The image is checked last and uses itemImageView, the same id name as in
      // ImageTextBinding2.
      id = R.id.itemImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout, but only once
      // all four children are found.
      return new ThreeTextImageBinding((LinearLayout) rootView, firstText, secondText, thirdText,
          imageView);
    }
    // If only the image is missing, id holds R.id.itemImageView when the break happens, and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
