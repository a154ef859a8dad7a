/*
 * Binds the recycler list layout to its RecyclerView and a text view that takes the value ID,
 * exposed here as emptyText. inflate creates the layout and delegates to bind, which checks both
 * children before casting the root to LinearLayout. A missing child stops bind with a
 * NullPointerException naming that ID.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WuerthTextView emptyText;

  private RecyclerListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull WuerthTextView emptyText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the new root for bind; parent must be non-null when
    // attachToParent adds it.
    View root = inflater.inflate(LayoutIds.recycler_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block when a required child view is missing.
    int id;
    missingId: {
      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // emptyText is resolved under the value ID.
      id = ViewIds.value;
      WuerthTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Reached only after both lookups returned non-null, so the binding never holds a null
      // child.
      return new RecyclerListBinding((LinearLayout) rootView, recyclerView, emptyText);
    }
    // With the RecyclerView present but no value view, id equals ViewIds.value and that resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
