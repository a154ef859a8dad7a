package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthButton;

import app.R;

public final class ButtonPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WuerthButton actionButton;

  @NonNull
  public final FrameLayout buttonContainer;

  private ButtonPanelBinding(@NonNull FrameLayout rootView, @NonNull WuerthButton actionButton,
      @NonNull FrameLayout buttonContainer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.buttonContainer = buttonContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root. Attaching happens only when
    // requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.button_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.panel_action_button;
      WuerthButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // No lookup is made here: buttonContainer is the root itself, so buttonContainer and
      // getRoot() refer to the same object.
      FrameLayout buttonContainer = (FrameLayout) rootView;

      return new ButtonPanelBinding((FrameLayout) rootView, actionButton, buttonContainer);
    }
    // Reached only through the break. id still holds panel_action_button, the single lookup, so
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
