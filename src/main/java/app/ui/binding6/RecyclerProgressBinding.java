/*
 * Binds recycler_progress: a LinearLayout root with a RecyclerView, a LinearLayout, an image view,
 * a text view and a progress view. bind resolves them in the order the fields are declared and
 * builds the binding only when all five are found. The first missing id is reported by resource
 * name in a NullPointerException. Several fields are found under ids that differ from their names.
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

public final class RecyclerProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the id progressRecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from the id headerLayout, not from an id named linearLayout.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final WuerthTextView textView;

  /**
   * Looked up by the id recyclerProgressView.
   */
  @NonNull
  public final WuerthProgressView progressView;

  private RecyclerProgressBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout linearLayout,
      @NonNull ImageView imageView, @NonNull WuerthTextView textView,
      @NonNull WuerthProgressView progressView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.linearLayout = linearLayout;
    this.imageView = imageView;
    this.textView = textView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that bind receives the layout root; it is added to parent
    // only on request.
    View root = inflater.inflate(R.layout.recycler_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerProgressBinding bind(@NonNull View rootView) {
    // Records the id of each lookup before it runs, so a break leaves the failed id here.
    int id;
    missingId: {
      id = R.id.progressRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      WuerthTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.recyclerProgressView;
      WuerthProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // All five children were found; the root is cast to LinearLayout, which fails with
      // ClassCastException for another root type.
      return new RecyclerProgressBinding((LinearLayout) rootView, recyclerView, linearLayout,
          imageView, textView, progressView);
    }
    // Turns the failed id into a name such as package:id/recyclerProgressView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
