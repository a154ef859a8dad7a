/*
 * Binds the shipping_address_migration layout, a LinearLayout root with a header text, a
 * RecyclerView and a migrate button. Either inflate overload ends in bind, which resolves the
 * three ids in order and builds the binding only when all are present. The fields are final and
 * never reassigned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class ShippingAddressMigrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthTextView headerText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WuerthButton migrateButton;

  private ShippingAddressMigrationBinding(@NonNull LinearLayout rootView,
      @NonNull WuerthTextView headerText, @NonNull RecyclerView recyclerView,
      @NonNull WuerthButton migrateButton) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.recyclerView = recyclerView;
    this.migrateButton = migrateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingAddressMigrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and false, so no container is
    // touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingAddressMigrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shipping_address_migration, parent, false);
    // Adding after inflation, instead of letting the inflater attach, keeps the returned root as
    // the layout's own LinearLayout, which bind needs for its cast.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingAddressMigrationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerText;
      WuerthTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.migrateButton;
      WuerthButton migrateButton = ViewBindings.findChildViewById(rootView, id);
      if (migrateButton == null) {
        break missingId;
      }

      return new ShippingAddressMigrationBinding((LinearLayout) rootView, headerText, recyclerView,
          migrateButton);
    }
    // getResourceName turns the failing id into its package:type/entry name, so the message says
    // which view the layout lacks. Lookups after the failing one never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
