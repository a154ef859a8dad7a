/*
 * Binds the item_image_text_pair layout: a LinearLayout root with one image and two text views.
 * inflate creates the layout and defers to bind. bind looks each view up by ID and throws a
 * NullPointerException naming the first one that is absent.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import res.LayoutIds;
import res.ViewIds;

public final class ImageTextPairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final WuerthTextView label;

  @NonNull
  public final WuerthTextView subtitle;

  private ImageTextPairBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull WuerthTextView label, @NonNull WuerthTextView subtitle) {
    this.rootView = rootView;
    this.image = image;
    this.label = label;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextPairBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView yields the layout root for bind, whichever way
    // attachToParent is set.
    View root = inflater.inflate(LayoutIds.item_image_text_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextPairBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // label is resolved from the caption ID and subtitle from text. The image is checked first,
      // so its ID is the one reported if several are missing.
      id = ViewIds.caption;
      WuerthTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.text;
      WuerthTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ImageTextPairBinding((LinearLayout) rootView, image, label, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
