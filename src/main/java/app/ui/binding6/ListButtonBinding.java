/*
 * Binds list_button: a LinearLayout root with a ListView and a button. bind looks up the list by
 * the id buttonListView and the button by listButton, so the field names do not match the layout
 * ids. If either is missing, bind stops with a NullPointerException that names it.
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

import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.wuerthapp.R;

public final class ListButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final WuerthButton button;

  private ListButtonBinding(@NonNull LinearLayout rootView, @NonNull ListView listView,
      @NonNull WuerthButton button) {
    this.rootView = rootView;
    this.listView = listView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the root comes back; when attachToParent is true, it
    // is added to parent by hand.
    View root = inflater.inflate(R.layout.list_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when both views are absent only buttonListView is reported.
      id = R.id.buttonListView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.listButton;
      WuerthButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a LinearLayout for this cast to
      // pass.
      return new ListButtonBinding((LinearLayout) rootView, listView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
