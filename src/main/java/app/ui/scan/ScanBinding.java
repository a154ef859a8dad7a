/*
 * Binds the scan layout: inflate() builds the tree and bind() casts the root, then looks up the
 * camera preview and the overlay in that order. The root is stored as both root and container. If
 * a lookup fails, bind() throws NullPointerException naming the first missing view's resource.
 */
package app.ui.scan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.resource.ColorIds;
import app.ids.resource.StringIds;

import com.welsaza.android.wuerth.wuerthapp.libscanengine.ScanOverlay;

public final class ScanBinding implements ViewBinding {
  @NonNull private final RelativeLayout root;

  @NonNull public final RelativeLayout container;

  @NonNull public final PreviewView preview;

  @NonNull public final ScanOverlay overlay;

  private ScanBinding(
      @NonNull RelativeLayout root,
      @NonNull RelativeLayout container,
      @NonNull PreviewView preview,
      @NonNull ScanOverlay overlay) {
    this.root = root;
    this.container = container;
    this.preview = preview;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScanBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds to parent only when asked; a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(ColorIds.SCAN_LAYOUT, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than a missing-view message.
      RelativeLayout container = (RelativeLayout) rootView;
      id = StringIds.SCAN_PREVIEW;
      PreviewView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      // Reached only if the preview was found; if the overlay is missing, id now holds
      // StringIds.OVERLAY, and that is the name reported.
      id = StringIds.OVERLAY;
      ScanOverlay overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // The same RelativeLayout is passed as both root and container, so getRoot() and container
      // are one object.
      return new ScanBinding(container, container, preview, overlay);
    }
    // Reached only through a break, so id names the first view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
