/*
 * Holds typed references to the views of the item_content_table layout. inflate builds the layout
 * and hands its root to bind. bind looks up five child views by ID and either returns a binding
 * holding them or throws, naming the first ID it could not find. The root must be a LinearLayout
 * because bind casts it to one.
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

public final class ContentTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View header;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final WuerthTextView firstText;

  @NonNull
  public final WuerthTextView secondText;

  @NonNull
  public final TableLayout table;

  private ContentTableBinding(@NonNull LinearLayout rootView, @NonNull View header,
      @NonNull LinearLayout content, @NonNull WuerthTextView firstText,
      @NonNull WuerthTextView secondText, @NonNull TableLayout table) {
    this.rootView = rootView;
    this.header = header;
    this.content = content;
    this.firstText = firstText;
    this.secondText = secondText;
    this.table = table;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTableBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent still supplies layout
    // params, but the returned view is the inflated root rather than the parent. The root is then
    // added by hand.
    View root = inflater.inflate(LayoutIds.item_content_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTableBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view. Checks
    // run in field order, so only the first missing view is reported.
    missingId: {
      id = ViewIds.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.first_text;
      WuerthTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.second_text;
      WuerthTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The table field is looked up under content_table, not under a plain table ID.
      id = ViewIds.content_table;
      TableLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      return new ContentTableBinding((LinearLayout) rootView, header, content, firstText, secondText,
          table);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
