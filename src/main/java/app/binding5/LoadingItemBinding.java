/*
 * Gives typed access to the root, icon, progress bar and label of the loading item layout. inflate
 * creates the layout and hands its root to bind. bind looks up the children in the order icon,
 * progress, label and wraps them with the root, which also serves as container. If any lookup
 * finds nothing, bind throws a NullPointerException naming that ID, so a returned binding has
 * every field set.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import app.resources3.LayoutIds;
import app.resources3.ViewIdResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final WuerthTextView label;

  private LoadingItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView icon, @NonNull ProgressBar progress, @NonNull WuerthTextView label) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.progress = progress;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root instead of parent, which bind relies on. The
    // root is added by hand only when asked, and parent must then be non-null.
    View root = inflater.inflate(LayoutIds.loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block when a required child view is missing.
    int id;
    missingId: {
      // container is the root view itself; a root that is not a LinearLayout fails here with
      // ClassCastException before any child lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIdResources.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIdResources.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIdResources.label;
      WuerthTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new LoadingItemBinding((LinearLayout) rootView, container, icon, progress, label);
    }
    // The resource name comes from the last assigned id. If icon and progress are found but label
    // is missing, the message names the label resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
