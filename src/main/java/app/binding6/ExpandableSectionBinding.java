/*
 * Gives typed access to the heading, header, details container and summary of the expandable
 * section layout. inflate builds the layout and delegates to bind. The header reference is the
 * root view itself, while the other three come from ID lookups below the root. bind throws a
 * NullPointerException naming the first ID it cannot resolve, and otherwise returns a binding with
 * all fields set.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExpandableSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthTextView heading;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout details;

  @NonNull
  public final WuerthTextView summary;

  private ExpandableSectionBinding(@NonNull LinearLayout rootView,
      @NonNull WuerthTextView heading, @NonNull LinearLayout header,
      @NonNull LinearLayout details, @NonNull WuerthTextView summary) {
    this.rootView = rootView;
    this.heading = heading;
    this.header = header;
    this.details = details;
    this.summary = summary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the section root for bind instead of parent; the explicit addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.expandable_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableSectionBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block when a required child view is missing.
    int id;
    missingId: {
      id = ViewIds.heading;
      WuerthTextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      // header is the root view. The cast sits after the heading lookup, so a missing heading is
      // reported before a root of the wrong type causes ClassCastException.
      LinearLayout header = (LinearLayout) rootView;

      id = ViewIds.details;
      LinearLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      // summary is looked up under the value ID.
      id = ViewIds.value;
      WuerthTextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      return new ExpandableSectionBinding((LinearLayout) rootView, heading, header, details, summary);
    }
    // If heading and details are found but the value view is not, id equals ViewIds.value and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
