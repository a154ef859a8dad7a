/*
 * Binds the button_pair layout, whose root is a LinearLayout, to typed references for its two
 * buttons and two text views. Callers either inflate the layout through inflate, which passes the
 * new root to bind, or call bind on a root they already have. bind looks up each child by id and
 * builds the binding only when all four are found; otherwise it throws and names the missing id.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welsaza.android.wuerth.wuerthapp.R;

public final class ButtonPairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthButton primaryButton;

  @NonNull
  public final WuerthButton secondaryButton;

  @NonNull
  public final WuerthTextView titleView;

  @NonNull
  public final WuerthTextView subtitleView;

  /**
   * The constructor is private, so every instance comes from bind after all four lookups have
   * returned non-null views.
   */
  private ButtonPairBinding(@NonNull LinearLayout rootView,
      @NonNull WuerthButton primaryButton, @NonNull WuerthButton secondaryButton,
      @NonNull WuerthTextView titleView, @NonNull WuerthTextView subtitleView) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachment is always false here, so the inflater can take layout
    // parameters from the parent. Adding the view to the parent happens only below, on request.
    View root = inflater.inflate(R.layout.button_pair, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPairBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the block is left early it still holds the id of the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.primaryButton;
      WuerthButton primaryButton = (WuerthButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      WuerthButton secondaryButton = (WuerthButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.widgetButtonBarTitleView;
      WuerthTextView titleView = (WuerthTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.buttonPairSubtitleView;
      WuerthTextView subtitleView = (WuerthTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new ButtonPairBinding((LinearLayout) rootView, primaryButton, secondaryButton,
          titleView, subtitleView);
    }
    // getResourceName turns the int id into its full resource name, so the message shows which
    // required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
