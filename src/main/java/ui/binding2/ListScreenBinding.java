/*
 * View binding for a list screen whose LinearLayout root holds a title, an app bar, an action
 * button and a RecyclerView, all required. inflate builds the tree and delegates to bind. bind
 * looks up each child in turn and throws on the first one that is missing, so a returned binding
 * never has a null field.
 */
package ui.binding2;

import injection.LayoutIds;
import injection.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthButton actionButton;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WuerthTextView titleView;

  private ListScreenBinding(@NonNull LinearLayout rootView, @NonNull WuerthTextView titleView,
      @NonNull AppBarLayout appBar, @NonNull WuerthButton actionButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added only when attachToParent is true. In that case
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.labelListScreenLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id still holding the id that failed. Only a complete set
    // of views reaches the return, so the code after the block runs only on failure. The order is
    // title, app bar, action button, list. If the app bar and the list are both missing, only the
    // app bar's id is reported.
    missingId: {
      id = ViewIds.titleId;
      WuerthTextView titleView = (WuerthTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.appBarId;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.listActionButtonId;
      // A view of another type under this id throws ClassCastException here rather than the
      // missing-view exception.
      WuerthButton actionButton = (WuerthButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.recyclerViewId;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ListScreenBinding((LinearLayout) rootView, titleView, appBar, actionButton,
          recyclerView);
    }
    // getResourceName turns the numeric id into its "package:type/name" form for the message. For
    // an id it cannot resolve, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
