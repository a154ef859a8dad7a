/*
 * Binds the main layout: inflate() builds the tree and bind() looks up the button, list and
 * progress views in that order, then wraps them with the root. If any lookup fails, bind() stops
 * and throws NullPointerException naming that view's resource. All three views are required, so a
 * layout lacking one cannot be bound.
 */
package app.ui.progresslist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.view.LayoutIds;
import app.ids.view.ViewIds;

import com.welsaza.android.wuerth.common.controls.WuerthProgressView;

public final class ProgressListBinding implements ViewBinding {
  @NonNull private final LinearLayout root;

  @NonNull public final ImageButton button;

  @NonNull public final ListView list;

  @NonNull public final WuerthProgressView progress;

  private ProgressListBinding(
      @NonNull LinearLayout root,
      @NonNull ImageButton button,
      @NonNull ListView list,
      @NonNull WuerthProgressView progress) {
    this.root = root;
    this.button = button;
    this.list = list;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProgressListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds to parent only when asked; with attachToParent true,
    // parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.MAIN_LAYOUT, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressListBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that failed; for example,
    // a button found but no list leaves id at ViewIds.LIST.
    missingId: {
      id = ViewIds.BUTTON;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.LIST;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.PROGRESS;
      WuerthProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ProgressListBinding((LinearLayout) rootView, button, list, progress);
    }
    // Reached only through a break, so id is the first lookup that returned null, and views after
    // it were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
