/*
 * Binds the item_relative_text_pair layout: a RelativeLayout root with two text views. inflate
 * creates the layout and passes its root to bind. bind resolves both text views by ID or throws a
 * NullPointerException naming the missing one.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import res.LayoutIds;
import res.ViewIds;

public final class RelativeTextPairBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WuerthTextView first;

  @NonNull
  public final WuerthTextView second;

  private RelativeTextPairBinding(@NonNull RelativeLayout rootView, @NonNull WuerthTextView first,
      @NonNull WuerthTextView second) {
    this.rootView = rootView;
    this.first = first;
    this.second = second;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeTextPairBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the return value as the layout root for bind; addView attaches it
    // when requested.
    View root = inflater.inflate(LayoutIds.item_relative_text_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeTextPairBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // first comes from the label ID and second from title. If label is missing, that ID is
      // reported even when title is also absent.
      id = ViewIds.label;
      WuerthTextView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = ViewIds.title;
      WuerthTextView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      // Unlike the other bindings here, the root is cast to RelativeLayout.
      return new RelativeTextPairBinding((RelativeLayout) rootView, first, second);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
