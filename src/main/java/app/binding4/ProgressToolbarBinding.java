/*
 * Holds a linear progress indicator, a toolbar and a view stub found under a RelativeLayout root.
 * The one-argument inflate builds the layout with no parent. The other inflates it detached, adds
 * it to the parent on request and binds the new root. bind throws a NullPointerException naming
 * the first id it cannot find.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ProgressToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Kept as a ViewStub. Once a stub is inflated it removes itself from the hierarchy, so this
   * reference then points at a detached view.
   */
  @NonNull
  public final ViewStub viewStub;

  private ProgressToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull Toolbar toolbar,
      @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.toolbar = toolbar;
    this.viewStub = viewStub;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressToolbarBinding bind(@NonNull View rootView) {
    // Lookups run in this order: progress indicator, toolbar, view stub. Each null leaves id at
    // the failing id and breaks past the return.
    int id;
    missingId: {
      id = ViewIds.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.viewStub;
      // The view with this id must be a ViewStub, or the assignment throws ClassCastException.
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      return new ProgressToolbarBinding((RelativeLayout) rootView, progressIndicator, toolbar,
          viewStub);
    }
    // For example, a layout with a toolbar but no progress indicator reports
    // ViewIds.progressIndicator and never checks the toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProgressToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is nothing to attach to, so attachToParent must stay false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A detached inflate returns the RelativeLayout itself, which bind then casts.
    View root = inflater.inflate(LayoutIds.progressToolbarLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
