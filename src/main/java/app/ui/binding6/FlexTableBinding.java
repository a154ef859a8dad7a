/*
 * Binds the widget_flex_table layout, whose root is a ConstraintLayout holding a flexbox layout, a
 * table layout and a text view. inflate passes the new root to bind. bind finds the three children
 * in order and throws with the first missing id's name before any binding exists.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;
import com.welsaza.android.wuerth.wuerthapp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlexTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout flexLayout;

  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final WuerthTextView titleView;

  private FlexTableBinding(@NonNull ConstraintLayout rootView, @NonNull FlexboxLayout flexLayout,
      @NonNull TableLayout tableLayout, @NonNull WuerthTextView titleView) {
    this.rootView = rootView;
    this.flexLayout = flexLayout;
    this.tableLayout = tableLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlexTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used for layout params. The add below runs only
    // if attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.widget_flex_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlexTableBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    missingId: {
      id = R.id.flex_layout;
      FlexboxLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexLayout == null) {
        break missingId;
      }

      id = R.id.table_layout;
      TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      // titleView is the view with the id second_label.
      id = R.id.second_label;
      WuerthTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after the lookups, so a wrong root type only shows up once
      // all three children are found.
      return new FlexTableBinding((ConstraintLayout) rootView, flexLayout, tableLayout, titleView);
    }
    // The stored id names the lookup that broke out, and it is resolved to a resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
