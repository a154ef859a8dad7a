/*
 * Binds the list_progress_binding2 layout, whose root is a LinearLayout, to its title and subtitle
 * views, a content layout with an image, a ListView and a progress view. inflate creates the view
 * tree and passes it to bind. bind checks the six ids in order and either returns a binding with
 * all six views set or throws, naming the first id it did not find.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsaza.android.wuerth.common.controls.WuerthProgressView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welsaza.android.wuerth.wuerthapp.R;

public final class ListProgressBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthTextView titleView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final WuerthTextView subtitleView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final WuerthProgressView progressView;

  /**
   * The constructor is private, so it is reached only from bind, once all six views have been
   * found.
   */
  private ListProgressBinding2(@NonNull LinearLayout rootView,
      @NonNull WuerthTextView titleView, @NonNull LinearLayout contentLayout,
      @NonNull ImageView imageView, @NonNull WuerthTextView subtitleView,
      @NonNull ListView listView, @NonNull WuerthProgressView progressView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.subtitleView = subtitleView;
    this.listView = listView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListProgressBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds to parent only when attachToParent is true. In that
    // case parent must not be null.
    View root = inflater.inflate(R.layout.list_progress_binding2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListProgressBinding2 bind(@NonNull View rootView) {
    // id keeps the id of the lookup in progress, so after an early break it identifies the view
    // that was missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing. A layout lacking
      // both its title and its list view reports only the title id.
      id = R.id.listProgressBinding2TitleView;
      WuerthTextView titleView = (WuerthTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.listProgressBinding2ContentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.listProgressBinding2ImageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.listProgressBinding2SubtitleView;
      WuerthTextView subtitleView = (WuerthTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // Uses the plain listView id, which ListViewBinding also looks up, rather than an id with
      // this layout's prefix.
      id = R.id.listView;
      ListView listView = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // This progress id is also the one RecyclerProgressBinding2 looks up for its progress view.
      id = R.id.listProgressBinding2ProgressView;
      WuerthProgressView progressView = (WuerthProgressView) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new ListProgressBinding2((LinearLayout) rootView, titleView, contentLayout, imageView,
          subtitleView, listView, progressView);
    }
    // Maps the failing int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
