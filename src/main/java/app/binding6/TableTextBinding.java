/*
 * Binds the item_table_text layout: a LinearLayout root with a title text and a table. inflate
 * builds the layout and bind looks up both children by ID. If either is absent, bind throws a
 * NullPointerException naming the first one it missed.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import res.LayoutIds;
import res.ViewIds;

public final class TableTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthTextView title;

  @NonNull
  public final TableLayout table;

  private TableTextBinding(@NonNull LinearLayout rootView, @NonNull WuerthTextView title,
      @NonNull TableLayout table) {
    this.rootView = rootView;
    this.title = title;
    this.table = table;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating detached then adding manually hands bind the layout root rather than the parent.
    View root = inflater.inflate(LayoutIds.item_table_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title is looked up before the table. If the title is missing, the table is never
      // searched and the title ID is the one reported.
      id = ViewIds.title;
      WuerthTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.table;
      TableLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new TableTextBinding((LinearLayout) rootView, title, table);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
