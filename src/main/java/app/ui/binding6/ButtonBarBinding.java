/*
 * Gives typed references to the views of the widget_button_bar layout. inflate builds the view
 * tree and passes its root to bind. bind checks each required child before it calls the private
 * constructor, and otherwise throws naming the first one missing. The root LinearLayout is held
 * twice: as rootView, returned by getRoot, and as the public contentLayout.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;
import com.welsaza.android.wuerth.wuerthapp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final WuerthTextView titleView;

  @NonNull
  public final WuerthButton primaryButton;

  @NonNull
  public final WuerthButton secondaryButton;

  @NonNull
  public final WuerthTextView footerText;

  private ButtonBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull WuerthTextView titleView, @NonNull WuerthButton primaryButton,
      @NonNull WuerthButton secondaryButton, @NonNull WuerthTextView footerText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater build the root's layout params, while false keeps the root
    // detached. The add below runs only on request, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.widget_button_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonBarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    missingId: {
      // The root is cast, not searched for, so a root that is not a LinearLayout throws
      // ClassCastException before any id is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // id is set before each lookup so that after a break it names the view not found. If several
      // are absent, only the first in this order is reported.
      id = R.id.widgetButtonBarTitleView;
      WuerthTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.primary_button;
      WuerthButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      WuerthButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.label_view;
      WuerthTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new ButtonBarBinding((LinearLayout) rootView, contentLayout, titleView, primaryButton,
          secondaryButton, footerText);
    }
    // Reached only by a break. getResourceName gives a package:type/entry name, so the message
    // ends in something like :id/primary_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
