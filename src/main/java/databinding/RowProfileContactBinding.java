/*
 * Holds typed references to the views of the row_profile_contact layout: two text views and a
 * divider inside a LinearLayout root. inflate builds the tree from the layout and forwards it to
 * bind. bind resolves every child id and is the only path to the private constructor, so each
 * field is non-null once an instance exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class RowProfileContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthTextView contactName;

  @NonNull
  public final WuerthTextView companyName;

  @NonNull
  public final View divider;

  private RowProfileContactBinding(@NonNull LinearLayout rootView,
      @NonNull WuerthTextView contactName, @NonNull WuerthTextView companyName,
      @NonNull View divider) {
    this.rootView = rootView;
    this.contactName = contactName;
    this.companyName = companyName;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProfileContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProfileContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_profile_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree, not only one made by inflate, but the root must be a LinearLayout or
   * the cast below throws ClassCastException.
   */
  @NonNull
  public static RowProfileContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contactName;
      WuerthTextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.companyName;
      WuerthTextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view.
      return new RowProfileContactBinding((LinearLayout) rootView, contactName, companyName,
          divider);
    }
    // id still holds the last id tried, so the message names the first missing view. For a tree
    // lacking only divider, both text views are found and the text ends with the resource name of
    // divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
