/*
 * Binds the chip_group_list layout: a LinearLayout root with a chip group, a list, title and
 * footer text views, an inner LinearLayout and a progress view. bind checks the six ids in the
 * fixed order chipGroup, listView, titleView, linearLayout, progressView, footerView and stops at
 * the first one it cannot find. Only that view is reported, even if later ones are missing too.
 * The constructor is private, so inflate and bind are the only ways to get an instance.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.welsaza.android.wuerth.common.controls.WuerthProgressView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;
import com.welsaza.android.wuerth.wuerthapp.R;

public final class ChipGroupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ListView listView;

  @NonNull
  public final WuerthTextView titleView;

  /**
   * A child found by the id linearLayout, separate from the root that getRoot returns.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final WuerthProgressView progressView;

  @NonNull
  public final WuerthTextView footerView;

  private ChipGroupListBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup chipGroup,
      @NonNull ListView listView, @NonNull WuerthTextView titleView,
      @NonNull LinearLayout linearLayout, @NonNull WuerthProgressView progressView,
      @NonNull WuerthTextView footerView) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.listView = listView;
    this.titleView = titleView;
    this.linearLayout = linearLayout;
    this.progressView = progressView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; when attachToParent is true,
    // the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.chip_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipGroupListBinding bind(@NonNull View rootView) {
    int id;
    // Each successful lookup falls through to the next. Any null breaks past the return to the
    // throw below, with id still set to the lookup that failed.
    missingId: {
      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.titleView;
      WuerthTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.progressView;
      WuerthProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.footerView;
      WuerthTextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout. A root of another type given to
      // bind fails here with ClassCastException, after all the child lookups have succeeded.
      return new ChipGroupListBinding((LinearLayout) rootView, chipGroup, listView, titleView,
          linearLayout, progressView, footerView);
    }
    // Example: for a tree without the footer, id is R.id.footerView here, and the message ends
    // with that id's resource name, in the form package:id/footerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
