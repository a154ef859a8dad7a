/*
 * Binds the scan preview layout: inflate() builds the tree and bind() finds the single
 * ScanPreviewWithOverlay child and wraps it with the root FrameLayout. If the child is missing,
 * bind() throws NullPointerException naming its resource. A root that is not a FrameLayout throws
 * ClassCastException.
 */
package app.ui.scan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.resource.ColorIds;
import app.ids.resource.StringIds;

import com.welsaza.android.wuerth.wuerthapp.libscanengine.ScanPreviewWithOverlay;

public final class ScanPreviewBinding implements ViewBinding {
  @NonNull private final FrameLayout root;

  @NonNull public final ScanPreviewWithOverlay preview;

  private ScanPreviewBinding(@NonNull FrameLayout root, @NonNull ScanPreviewWithOverlay preview) {
    this.root = root;
    this.preview = preview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScanPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds to parent only when asked; a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(ColorIds.SCAN_PREVIEW_LAYOUT, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanPreviewBinding bind(@NonNull View rootView) {
    int id = StringIds.SCAN_PREVIEW_PREVIEW;
    ScanPreviewWithOverlay preview = ViewBindings.findChildViewById(rootView, id);
    if (preview == null) {
      // getResourceName turns the numeric id into its package:type/entry name, so the message
      // names the missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The lookup runs before the cast, so a missing preview is reported before a wrong root type
    // would be.
    return new ScanPreviewBinding((FrameLayout) rootView, preview);
  }
}
