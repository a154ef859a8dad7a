/*
 * Attaches stripe_progress_bar_view to a required parent and binds the ProgressBar found under it,
 * with that parent as the binding root. A missing progress_bar id throws a NullPointerException
 * naming it.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class ProgressBarBinding implements ViewBinding {
  /**
   * Kept as a plain View with no cast, so any root that contains progress_bar can be bound.
   */
  private final View rootView;

  public final ProgressBar progressBar;

  private ProgressBarBinding(View rootView, ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ProgressBarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent is refused, because the views are attached into it and the parent is what bind
    // receives.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attached directly into parent. The value returned by inflate is ignored because bind starts
    // from parent.
    inflater.inflate(R.layout.stripe_progress_bar_view, parent);
    return bind(parent);
  }

  public static ProgressBarBinding bind(View rootView) {
    int id = R.id.progress_bar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ProgressBarBinding(rootView, progressBar);
  }
}
