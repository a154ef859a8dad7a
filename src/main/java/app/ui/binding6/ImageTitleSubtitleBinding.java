/*
 * Binds the image_title_subtitle layout: a LinearLayout root with an image and two text views.
 * inflate builds the tree and passes the root to bind. bind checks imageView, subtitleView and
 * titleView in that order and throws on the first that is missing.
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

public final class ImageTitleSubtitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Both text views share one type. Swapping subtitleView and titleView in the constructor call
   * would compile and silently bind each to the other's view.
   */
  @NonNull
  public final WuerthTextView subtitleView;

  @NonNull
  public final WuerthTextView titleView;

  private ImageTitleSubtitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull WuerthTextView subtitleView, @NonNull WuerthTextView titleView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTitleSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the return value is the layout root that bind casts. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.image_title_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTitleSubtitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      WuerthTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // titleView is checked last even though it is declared after subtitleView as a field; only
      // the failure message depends on this order.
      id = R.id.titleView;
      WuerthTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ImageTitleSubtitleBinding((LinearLayout) rootView, imageView, subtitleView,
          titleView);
    }
    // If both subtitleView and titleView are missing, the loop stops at subtitleView, so only that
    // id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
