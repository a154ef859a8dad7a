/*
 * Wraps a layout whose whole content is a single AppCompatImageView, exposed both as the root and
 * as imageView; these are the same object, and bind does no child lookups.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

public final class ImageViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView imageView;

  private ImageViewBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @NonNull
  @Override
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewBinding bind(@NonNull View rootView) {
    // Rejects null before the cast, so the error names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any root that is not an AppCompatImageView throws ClassCastException.
    AppCompatImageView view = (AppCompatImageView) rootView;
    return new ImageViewBinding((AppCompatImageView) rootView, view);
  }

  @NonNull
  public static ImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and binds the returned view. The parent, when given, is used only for
    // layout params unless attachToParent adds the view to it.
    View root = inflater.inflate(LayoutIds.imageViewLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
