/*
 * Binds the fragment_chip_list layout. inflate creates it and passes the root to bind. bind
 * resolves an icon, a chip group, a recycler view, a message text and a container by ID, then
 * wraps them together with the LinearLayout root. A missing view ends binding with a
 * NullPointerException instead of returning a partial binding.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import res.LayoutIds;
import res.ViewIds;

public final class FragmentChipListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ChipGroup chips;

  @NonNull
  public final RecyclerView rvFilters;

  @NonNull
  public final WuerthTextView message;

  @NonNull
  public final LinearLayout container;

  private FragmentChipListBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ChipGroup chips, @NonNull RecyclerView rvFilters, @NonNull WuerthTextView message,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.icon = icon;
    this.chips = chips;
    this.rvFilters = rvFilters;
    this.message = message;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChipListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that bind receives the layout's own root; when
    // attachToParent is true it is added to parent afterwards.
    View root = inflater.inflate(LayoutIds.fragment_chip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChipListBinding bind(@NonNull View rootView) {
    int id;
    // If any lookup returns null, the break skips the constructor and falls through to the throw
    // below. id then holds the ID that failed.
    missingId: {
      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.chips;
      ChipGroup chips = ViewBindings.findChildViewById(rootView, id);
      if (chips == null) {
        break missingId;
      }

      // rvFilters is found under the list ID and message under text, so these field names do not
      // match their layout IDs.
      id = ViewIds.list;
      RecyclerView rvFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvFilters == null) {
        break missingId;
      }

      id = ViewIds.text;
      WuerthTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = ViewIds.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new FragmentChipListBinding((LinearLayout) rootView, icon, chips, rvFilters, message,
          container);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
