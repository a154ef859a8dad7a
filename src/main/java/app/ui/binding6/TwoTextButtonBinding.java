/*
 * Binds the two_text_button layout: a RelativeLayout root with a title, a subtitle and an action
 * button. inflate builds the tree and passes its root to bind. bind resolves the subtitle, the
 * title and then the button, throwing a NullPointerException naming the first one missing.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;
import com.welsaza.android.wuerth.wuerthapp.R;

public final class TwoTextButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WuerthButton actionButton;

  @NonNull
  public final WuerthTextView subtitleView;

  @NonNull
  public final WuerthTextView titleView;

  /**
   * Takes subtitleView before titleView, matching the lookup order in bind rather than the field
   * order. Both are the same type, so swapping them compiles and exchanges the two views.
   */
  private TwoTextButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull WuerthTextView subtitleView, @NonNull WuerthTextView titleView,
      @NonNull WuerthButton actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the RelativeLayout root rather than parent; attaching afterwards
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.two_text_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTextButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The text ids are buttonRowSubtitle and buttonRowTitle, not the field names; only
      // actionButton matches its field.
      id = R.id.buttonRowSubtitle;
      WuerthTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.buttonRowTitle;
      WuerthTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.actionButton;
      WuerthButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, after all three lookups
      // succeed.
      return new TwoTextButtonBinding((RelativeLayout) rootView, subtitleView, titleView,
          actionButton);
    }
    // For example, with buttonRowTitle and actionButton both missing, the message names
    // buttonRowTitle, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
