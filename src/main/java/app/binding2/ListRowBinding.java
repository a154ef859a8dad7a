/*
 * Holds the views of the list_row layout, resolved by bind from five required children looked up
 * by ID. The first child that is not found ends the search with an exception naming its ID.
 * inflate inflates the layout without attaching it, optionally adds it to the parent, then
 * delegates to bind. The root is cast to LinearLayout and returned by getRoot.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

/**
 * View binding for a list row with a title, a details layout, an icon and two panels.
 *
 * @see ViewBindings
 */
public final class ListRowBinding
    implements ViewBinding
{

  public final WuerthTextView titleText;
  public final LinearLayout detailsLayout;
  public final ImageView icon;
  public final LinearLayout leftPanel;
  public final LinearLayout rightPanel;
  @SuppressWarnings("NullableProblems")
  @NonNull
  private final LinearLayout root;

  private ListRowBinding(@SuppressWarnings("NullableProblems") @NonNull LinearLayout root,
                         @NonNull WuerthTextView titleText, @NonNull LinearLayout detailsLayout,
                         ImageView icon, @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel) {
    this.root = root;
    this.titleText = titleText;
    this.detailsLayout = detailsLayout;
    this.icon = icon;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                       boolean attachToParent) {
    // The parent is used only for layout parameters during inflation; when attachToParent is true
    // it must be non-null, since addView is called on it directly.
    View root = inflater.inflate(app.res.LayoutIds.list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order title, details layout, icon, left panel, right panel, and the first
    // null one breaks out with id still set to that view's ID. For example, a missing left_panel
    // yields an exception naming left_panel, and right_panel is never searched.
    missingId: {
      id = app.res.ViewIds.title_text;
      WuerthTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = app.res.ViewIds.details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = app.res.ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = app.res.ViewIds.left_panel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = app.res.ViewIds.right_panel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here even though all children were found.
      return new ListRowBinding((LinearLayout) rootView, titleText, detailsLayout, icon, leftPanel, rightPanel);
    }
    // Reached only through a break, so id is always the ID of the child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
