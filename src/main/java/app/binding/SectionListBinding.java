/*
 * Binds the section-list layout, a LinearLayout holding two buttons, a message text, a list, a
 * progress view and an error view. inflate builds the layout and passes its root to bind, which
 * fetches the six views in declaration order and fails with a NullPointerException on the first
 * one absent. Callers then use the public fields directly, and getRoot returns the layout's top
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.ErrorView;
import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthProgressView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class SectionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthButton titleButton;

  @NonNull
  public final WuerthButton noteButton;

  @NonNull
  public final WuerthTextView messageTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WuerthProgressView progressView;

  @NonNull
  public final ErrorView errorView;

  /**
   * Only bind calls this, after all six views have been found, so no field is ever null.
   */
  private SectionListBinding(@NonNull LinearLayout rootView, @NonNull WuerthButton titleButton,
      @NonNull WuerthButton noteButton, @NonNull WuerthTextView messageTextView,
      @NonNull RecyclerView recyclerView, @NonNull WuerthProgressView progressView,
      @NonNull ErrorView errorView) {
    this.rootView = rootView;
    this.titleButton = titleButton;
    this.noteButton = noteButton;
    this.messageTextView = messageTextView;
    this.recyclerView = recyclerView;
    this.progressView = progressView;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and attaching is done manually, which keeps the
    // value handed to bind the layout root and not the parent.
    View root = inflater.inflate(R.layout.section_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionListBinding bind(@NonNull View rootView) {
    int id;
    // Each view is looked up under the root; the first lookup that returns null ends the block,
    // and id then names that view.
    missingId: {
      // Lookups run in declaration order, so when several views are missing only the first is
      // reported.
      id = R.id.titleButton;
      WuerthButton titleButton = ViewBindings.findChildViewById(rootView, id);
      if (titleButton == null) {
        break missingId;
      }

      id = R.id.noteButton;
      WuerthButton noteButton = ViewBindings.findChildViewById(rootView, id);
      if (noteButton == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      WuerthTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progressView;
      WuerthProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to hold.
      return new SectionListBinding((LinearLayout) rootView, titleButton, noteButton,
          messageTextView, recyclerView, progressView, errorView);
    }
    // The numeric ID is resolved to its resource name so the error names the view by its layout
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
