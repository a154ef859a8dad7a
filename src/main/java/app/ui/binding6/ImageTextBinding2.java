/*
 * Binds the image_text_2 layout, a LinearLayout root holding one image and one text view. inflate
 * creates the tree and passes its root to bind. bind resolves the image first and then the text,
 * throwing a NullPointerException naming the first id missing.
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

public final class ImageTextBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under itemImageView, the same id name ThreeTextImageBinding uses for its image;
   * textView comes from textTextView.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final WuerthTextView textView;

  private ImageTextBinding2(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull WuerthTextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the LinearLayout root, not parent, which the cast in bind relies
    // on; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.image_text_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.itemImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textTextView;
      WuerthTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Argument order matches the constructor: root, image, text.
      return new ImageTextBinding2((LinearLayout) rootView, imageView, textView);
    }
    // For example, if neither child exists, the message names itemImageView, because the image is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
