/*
 * Gives typed access to the views of the fendemex_cart layout under a CoordinatorLayout root: a
 * title, a RecyclerView, an error view, a scan button, an action button and a floating action
 * button. inflate creates the tree and then calls bind. bind resolves the six children in order
 * and throws on the first absent one. Generic ids such as title and recyclerView are resolved only
 * inside this root, so other layouts that use the same ids do not interfere.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welsaza.android.wuerth.common.ErrorView;
import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class CartBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final WuerthTextView title;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final WuerthButton scanButton;

  @NonNull
  public final WuerthButton actionButton;

  @NonNull
  public final FloatingActionButton fab;

  private CartBinding(@NonNull CoordinatorLayout rootView, @NonNull WuerthTextView title,
      @NonNull RecyclerView recyclerView, @NonNull ErrorView errorView,
      @NonNull WuerthButton scanButton, @NonNull WuerthButton actionButton,
      @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.title = title;
    this.recyclerView = recyclerView;
    this.errorView = errorView;
    this.scanButton = scanButton;
    this.actionButton = actionButton;
    this.fab = fab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent. The root then gets no layout parameters from XML
    // until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater. Doing so would make it return the parent,
    // not the layout root.
    View root = inflater.inflate(R.layout.fendemex_cart, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartBinding bind(@NonNull View rootView) {
    int id;
    // For example, if title, recyclerView and errorView are found but scanButton is not, the block
    // is left with id equal to R.id.scanButton, and actionButton and fab are never looked up.
    missingId: {
      id = R.id.title;
      WuerthTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.scanButton;
      WuerthButton scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.actionButton;
      WuerthButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // scanButton and actionButton have the same type, so swapping them here would compile but
      // would wire each field to the other view.
      return new CartBinding((CoordinatorLayout) rootView, title, recyclerView, errorView,
          scanButton, actionButton, fab);
    }
    // The resource name replaces the raw id in the message, showing which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
