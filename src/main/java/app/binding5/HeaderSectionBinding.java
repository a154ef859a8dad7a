/*
 * Holds typed references to the views of the header section layout, so callers reach them without
 * repeated ID lookups. An instance comes from inflate, which builds the layout and passes its root
 * to bind, or from calling bind on a view that already holds this layout. The root view doubles as
 * the body reference. bind fails fast with a NullPointerException that names the first required
 * child it cannot find.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import app.resources3.LayoutIds;
import app.resources3.ViewIdResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final LinearLayout section;

  @NonNull
  public final WuerthTextView title;

  private HeaderSectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout body,
      @NonNull LinearLayout section, @NonNull WuerthTextView title) {
    this.rootView = rootView;
    this.body = body;
    this.section = section;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new layout root rather than parent, so bind gets the
    // right view, while parent still supplies layout params. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.header_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSectionBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block when a required child view is missing.
    int id;
    missingId: {
      // The root itself serves as body, so this cast throws ClassCastException if the layout root
      // is not a LinearLayout.
      LinearLayout body = (LinearLayout) rootView;

      id = ViewIdResources.section;
      LinearLayout section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = ViewIdResources.label;
      WuerthTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new HeaderSectionBinding((LinearLayout) rootView, body, section, title);
    }
    // id still holds the lookup that failed. For example, if section is found but title is not, id
    // equals ViewIdResources.label and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
