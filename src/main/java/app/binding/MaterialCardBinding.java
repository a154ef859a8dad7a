/*
 * Binds the image-card layout, whose root is a MaterialCardView, to typed references for its image
 * and caption children and to the card itself. inflate builds the tree and passes it to bind,
 * which looks up children in the order image, caption and throws with the resource name of the
 * first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import app.resources.second.LayoutIds;
import app.resources.second.ViewIds;

public final class MaterialCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final WuerthTextView caption;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imageView;

  private MaterialCardBinding(@NonNull MaterialCardView rootView, @NonNull WuerthTextView caption,
      @NonNull MaterialCardView cardView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.caption = caption;
    this.cardView = cardView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the card itself, not the parent, is returned and bound;
    // the parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.imageCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // cardView is the root itself, so cardView and getRoot() return the same object; the cast
      // throws ClassCastException if the root is another view type.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = ViewIds.caption;
      WuerthTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      return new MaterialCardBinding((MaterialCardView) rootView, caption, cardView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
