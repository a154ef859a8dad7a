/*
 * Binds the recycler_list layout to typed fields for its app bar, back button, list, action button
 * and title, with a ConstraintLayout root returned by getRoot. inflate creates the tree without
 * attaching it, adds it to the parent only on request, then calls bind. bind finds the five
 * children by id and, at the first missing one, throws with that id's resource name.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WuerthButton actionButton;

  @NonNull
  public final WuerthTextView title;

  private RecyclerListBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppBarLayout appBar, @NonNull final ImageButton backButton,
      @NonNull final RecyclerView recyclerView, @NonNull final WuerthButton actionButton,
      @NonNull final WuerthTextView title) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true the parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static RecyclerListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.recycler_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull final View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // id is reassigned before each lookup, so after a break it names exactly the view that was not
    // found; title is checked first, so a layout lacking both title and app_bar reports title.
    missingId: {
      id = R.id.title;
      final WuerthTextView title = (WuerthTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.app_bar;
      final AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back_button;
      final ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.action_button;
      final WuerthButton actionButton = (WuerthButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The lookup also casts, so a view with this id that is not a RecyclerView throws
      // ClassCastException instead of the missing-view exception.
      final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout fails only after all five
      // children were found.
      return new RecyclerListBinding((ConstraintLayout) rootView, appBar, backButton, recyclerView, actionButton, title);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
