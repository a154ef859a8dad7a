/*
 * Gives typed access to the row_profile_picture layout, whose FrameLayout root holds a profile
 * image and a camera icon. Views come from inflate, or from an existing tree passed to bind, which
 * checks both ids before the private constructor stores them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class RowProfilePictureBinding implements ViewBinding {
  /**
   * Typed as FrameLayout so getRoot returns the concrete type and callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView profilePicture;

  @NonNull
  public final ImageView cameraIcon;

  private RowProfilePictureBinding(@NonNull FrameLayout rootView, @NonNull ImageView profilePicture,
      @NonNull ImageView cameraIcon) {
    this.rootView = rootView;
    this.profilePicture = profilePicture;
    this.cameraIcon = cameraIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProfilePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProfilePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root goes through bind before any caller sees it, so a layout missing either
    // image fails here rather than later.
    View root = inflater.inflate(R.layout.row_profile_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProfilePictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profilePicture;
      ImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.cameraIcon;
      ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException after both lookups succeed.
      return new RowProfilePictureBinding((FrameLayout) rootView, profilePicture, cameraIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
