/*
 * Holds typed references to the views of the constraint_image layout. inflate builds the view tree
 * and hands its root to bind. bind looks up the required children by id and either builds this
 * immutable holder or throws, naming the first id it could not find. The root ConstraintLayout is
 * also exposed as contentLayout, so getRoot and contentLayout return the same object.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;
import com.welsaza.android.wuerth.wuerthapp.R;

public final class ConstraintImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself instead of looking this view up by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final WuerthTextView textView;

  private ConstraintImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ConstraintLayout contentLayout,
      @NonNull WuerthTextView textView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's own root while still taking layout
    // params from parent; with true it would return parent instead. Attaching is then done by
    // hand, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.constraint_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.constraintImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast runs only after the image lookup succeeds. A root of another type therefore
      // throws ClassCastException only when constraintImageView exists.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.textView;
      WuerthTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ConstraintImageBinding((ConstraintLayout) rootView, imageView, contentLayout,
          textView);
    }
    // Reached only through a break. For example, if constraintImageView is found but textView is
    // not, id still holds R.id.textView and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
