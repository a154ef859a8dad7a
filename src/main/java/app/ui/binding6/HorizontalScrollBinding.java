/*
 * Binds the horizontal_scroll layout without requiring any child. bind looks up the fab, the
 * frame, the horizontal scroll view and the inner layout, stores whatever it finds and leaves null
 * for any that are absent, so it never throws for a missing view. Callers must null-check those
 * four fields before using them. The root is kept as a plain View because no cast is applied.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welsaza.android.wuerth.wuerthapp.R;

public final class HorizontalScrollBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * content is the root view itself, so content and getRoot() return the same object.
   */
  @NonNull
  public final View content;

  @Nullable
  public final FloatingActionButton fab;

  @Nullable
  public final FrameLayout frame;

  @Nullable
  public final HorizontalScrollView scrollView;

  @Nullable
  public final LinearLayout layout;

  private HorizontalScrollBinding(@NonNull View rootView, @NonNull View content,
      @Nullable FloatingActionButton fab, @Nullable FrameLayout frame,
      @Nullable HorizontalScrollView scrollView, @Nullable LinearLayout layout) {
    this.rootView = rootView;
    this.content = content;
    this.fab = fab;
    this.frame = frame;
    this.scrollView = scrollView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.horizontal_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalScrollBinding bind(@NonNull View rootView) {
    // These views are optional in this layout, so they may be null.
    FloatingActionButton fab = ViewBindings.findChildViewById(rootView, R.id.fab);
    // Each lookup is independent; a missing frame does not stop the scrollView or layout lookups.
    FrameLayout frame = ViewBindings.findChildViewById(rootView, R.id.frame);
    HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
    LinearLayout layout = ViewBindings.findChildViewById(rootView, R.id.layout);

    // rootView is passed twice: once as the root and once as content.
    return new HorizontalScrollBinding(rootView, rootView, fab, frame, scrollView, layout);
  }
}
