/*
 * Binds text_list: a LinearLayout root with a text view and a ListView. bind requires both and
 * throws a NullPointerException naming the first id it cannot find.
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

import com.welsaza.android.wuerth.common.controls.WuerthTextView;
import com.welsaza.android.wuerth.wuerthapp.R;

public final class TextListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the id listTextView.
   */
  @NonNull
  public final WuerthTextView textView;

  @NonNull
  public final ListView listView;

  private TextListBinding(@NonNull LinearLayout rootView, @NonNull WuerthTextView textView,
      @NonNull ListView listView) {
    this.rootView = rootView;
    this.textView = textView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached so that the LinearLayout root is returned; it is added to
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.text_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listTextView;
      WuerthTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The list uses the platform id android.R.id.list, so on failure getResourceName resolves it
      // in the android package rather than the app's.
      id = android.R.id.list;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Both children were found; casting the root to LinearLayout fails with ClassCastException
      // for another root type.
      return new TextListBinding((LinearLayout) rootView, textView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
