/*
 * Binds the scan frame layout, whose root FrameLayout is itself the container. inflate() builds it
 * and optionally attaches it, then bind() wraps the root. No child views are looked up, so binding
 * fails only on a null or non-FrameLayout root.
 */
package app.ui.scan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ids.resource.ColorIds;

public final class FrameBinding implements ViewBinding {
  @NonNull private final FrameLayout root;

  @NonNull public final FrameLayout container;

  private FrameBinding(@NonNull FrameLayout root, @NonNull FrameLayout container) {
    this.root = root;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds to parent only when asked; a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(ColorIds.SCAN_FRAME_LAYOUT, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as container, so getRoot() and container are the same object; a
    // non-FrameLayout root throws ClassCastException.
    FrameLayout container = (FrameLayout) rootView;
    return new FrameBinding(container, container);
  }
}
