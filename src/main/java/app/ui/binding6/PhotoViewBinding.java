/*
 * Binds the photo_view layout: a LinearLayout root containing one PhotoView. inflate creates the
 * tree and hands the root to bind. bind returns the holder, or throws a NullPointerException
 * naming photoView if that child is absent.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.welsaza.android.wuerth.wuerthapp.R;

public final class PhotoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhotoView photoView;

  private PhotoViewBinding(@NonNull LinearLayout rootView, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the LinearLayout root; attaching by hand afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoViewBinding bind(@NonNull View rootView) {
    // With a single required view, the lookup and its failure are handled inline, without the
    // labeled block the other bindings use.
    int id = R.id.photoView;
    PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
    if (photoView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a LinearLayout; this is checked only after
    // photoView is found.
    return new PhotoViewBinding((LinearLayout) rootView, photoView);
  }
}
