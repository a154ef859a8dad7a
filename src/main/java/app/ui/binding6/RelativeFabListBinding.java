/*
 * Binds relative_fab_list: a RelativeLayout root with a floating action button and a ListView,
 * both required. bind finds the two children by id and also exposes the root a second time as
 * container. It throws naming the first id it cannot find.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welsaza.android.wuerth.wuerthapp.R;

public final class RelativeFabListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ListView listView;

  /**
   * The root view itself, not a child found by id; it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  private RelativeFabListBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull ListView listView,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.fab = fab;
    this.listView = listView;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeFabListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the RelativeLayout root is returned; it is added to
    // parent afterwards if requested.
    View root = inflater.inflate(R.layout.relative_fab_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeFabListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The fab is checked first, so when both children are absent the message names fab.
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Taken from the root rather than looked up. The cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      return new RelativeFabListBinding((RelativeLayout) rootView, fab, listView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
