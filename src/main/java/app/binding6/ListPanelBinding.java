/*
 * Wraps the list panel layout, a heading above a ListView and a footer text, in typed fields.
 * inflate builds the layout and passes its root to bind, which resolves the heading, list and
 * footer IDs in that order. If all three are found, the root is cast to LinearLayout and the
 * binding is built. Otherwise bind throws a NullPointerException carrying the missing resource
 * name.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthTextView heading;

  @NonNull
  public final ListView listView;

  @NonNull
  public final WuerthTextView footer;

  private ListPanelBinding(@NonNull LinearLayout rootView, @NonNull WuerthTextView heading,
      @NonNull ListView listView, @NonNull WuerthTextView footer) {
    this.rootView = rootView;
    this.heading = heading;
    this.listView = listView;
    this.footer = footer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root rather than parent depends on the false here; attachToParent
    // then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.list_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPanelBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block when a required child view is missing.
    int id;
    missingId: {
      // Each found view is assigned to a typed local. A view with a matching ID but a different
      // class fails with ClassCastException rather than the missing-view error.
      id = ViewIds.list_heading;
      WuerthTextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = ViewIds.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ViewIds.list_footer;
      WuerthTextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root cast happens last, so every missing child is reported before a wrong root type.
      return new ListPanelBinding((LinearLayout) rootView, heading, listView, footer);
    }
    // If the heading and list exist but the footer does not, id holds ViewIds.list_footer and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
