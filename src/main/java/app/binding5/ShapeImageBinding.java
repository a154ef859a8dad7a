/*
 * Binds a LinearLayout-rooted file row with a shaped image, a plain image, a title, a value and an
 * icon. inflate builds the tree and bind resolves the five children by id in that order, throwing
 * with the name of the first absent id, so a returned binding never holds a null view.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;
import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * Views of the shape_image layout, the file row that FileItemView shows.
 */
public final class ShapeImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Material ShapeableImageView, looked up and cast like the plain image views, so an id that is
   * found on a plain ImageView fails that cast during bind.
   */
  @NonNull
  public final ShapeableImageView shapeImageView;

  /**
   * imageView and iconView are both plain ImageViews with different ids; either can be absent on
   * its own, and the lookup order shapeImageView, imageView, titleView, valueView, iconView
   * decides which id the error names.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final WuerthTextView titleView;

  @NonNull
  public final WuerthTextView valueView;

  @NonNull
  public final ImageView iconView;

  private ShapeImageBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView shapeImageView, @NonNull ImageView imageView, @NonNull WuerthTextView titleView, @NonNull WuerthTextView valueView, @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.shapeImageView = shapeImageView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.valueView = valueView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShapeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; with attachToParent true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.shape_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShapeImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shapeImageView;
      ShapeableImageView shapeImageView = ViewBindings.findChildViewById(rootView, id);
      if (shapeImageView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Reached only after both images were found, so a failure from here names one of the text
      // views or the icon.
      id = R.id.titleView;
      WuerthTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.valueView;
      WuerthTextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // Runs only when all five lookups succeeded; a root that is not a LinearLayout makes the
      // cast throw.
      return new ShapeImageBinding((LinearLayout) rootView, shapeImageView, imageView, titleView, valueView, iconView);
    }
    // Reached only through a break, with id still set to the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
