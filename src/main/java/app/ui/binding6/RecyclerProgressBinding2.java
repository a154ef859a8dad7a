/*
 * Binds the recycler_progress_binding2 layout, whose root is a LinearLayout, to a RecyclerView, a
 * content layout with an image and a title, and a progress view. inflate creates the layout and
 * passes it to bind. bind looks up the five ids in order and either builds the binding or throws,
 * naming the first id it did not find.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthProgressView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;
import com.welsaza.android.wuerth.wuerthapp.R;

public final class RecyclerProgressBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final WuerthTextView titleView;

  @NonNull
  public final WuerthProgressView progressView;

  /**
   * The constructor is private, so every instance comes from bind with all five views non-null.
   */
  private RecyclerProgressBinding2(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout contentLayout,
      @NonNull ImageView imageView, @NonNull WuerthTextView titleView,
      @NonNull WuerthProgressView progressView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.titleView = titleView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerProgressBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches only when asked. That step needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.recycler_progress_binding2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerProgressBinding2 bind(@NonNull View rootView) {
    // id is updated before each lookup, so the error path below always names the lookup that
    // failed.
    int id;
    missingId: {
      // The order matters for the message only. If both the recycler view and the title are
      // missing, only the recycler view id is reported.
      id = R.id.recyclerProgressBinding2RecyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerProgressBinding2ContentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recyclerProgressBinding2ImageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recyclerProgressBinding2TitleView;
      WuerthTextView titleView = (WuerthTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Unlike the other ids here, this lookup uses the id from the list_progress_binding2 naming,
      // so this layout must declare its progress view under that id.
      id = R.id.listProgressBinding2ProgressView;
      WuerthProgressView progressView = (WuerthProgressView) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have succeeded.
      return new RecyclerProgressBinding2((LinearLayout) rootView, recyclerView, contentLayout,
          imageView, titleView, progressView);
    }
    // Reports the failing view by the resource name of its id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
