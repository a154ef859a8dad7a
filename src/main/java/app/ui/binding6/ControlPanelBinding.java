/*
 * Binds the control_panel layout, whose root is a ConstraintLayout, to eighteen typed child
 * references: image buttons, custom buttons, text views and the layouts that hold them. inflate
 * creates the view tree and passes it to bind. bind finds each child by id in a fixed order and
 * stops at the first one that is absent. A binding exists only when every lookup has succeeded, so
 * callers can use all public fields without null checks.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;
import com.welsaza.android.wuerth.wuerthapp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ControlPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton firstButton;

  @NonNull
  public final ImageButton secondButton;

  @NonNull
  public final ImageButton thirdButton;

  /**
   * Looked up under R.id.primaryButton, which is the same id name that ButtonPairBinding uses for
   * its primaryButton field.
   */
  @NonNull
  public final WuerthButton actionButton;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final WuerthTextView titleView;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final WuerthTextView subtitleView;

  @NonNull
  public final WuerthButton scanButton;

  @NonNull
  public final WuerthButton multiScanMode;

  @NonNull
  public final WuerthButton singleScanMode;

  @NonNull
  public final LinearLayout modeSelect;

  @NonNull
  public final ImageButton torchButton;

  @NonNull
  public final FrameLayout scannerContainer;

  @NonNull
  public final WuerthButton errorButton;

  @NonNull
  public final ImageButton settingsButton;

  /**
   * All arguments are positional, and several share a type: five are ImageButton and five are
   * WuerthButton. Swapping two arguments of the same type still compiles but assigns the wrong
   * view, so the order here must match the new call at the end of bind.
   */
  private ControlPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton firstButton, @NonNull ImageButton secondButton,
      @NonNull ImageButton thirdButton, @NonNull WuerthButton actionButton,
      @NonNull ConstraintLayout footerLayout, @NonNull WuerthTextView titleView,
      @NonNull LinearLayout leftContainer, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout rightContainer, @NonNull WuerthTextView subtitleView,
      @NonNull WuerthButton scanButton,
      @NonNull WuerthButton multiScanMode,
      @NonNull WuerthButton singleScanMode,
      @NonNull LinearLayout modeSelect,
      @NonNull ImageButton torchButton,
      @NonNull FrameLayout scannerContainer,
      @NonNull WuerthButton errorButton,
      @NonNull ImageButton settingsButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.actionButton = actionButton;
    this.footerLayout = footerLayout;
    this.titleView = titleView;
    this.leftContainer = leftContainer;
    this.frameContainer = frameContainer;
    this.rightContainer = rightContainer;
    this.subtitleView = subtitleView;
    this.scanButton = scanButton;
    this.multiScanMode = multiScanMode;
    this.singleScanMode = singleScanMode;
    this.modeSelect = modeSelect;
    this.torchButton = torchButton;
    this.scannerContainer = scannerContainer;
    this.errorButton = errorButton;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so any parent supplies only layout parameters. Attachment
    // follows explicitly when requested.
    View root = inflater.inflate(R.layout.control_panel, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false, because this call uses it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlPanelBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, which lets the shared error path below report the
    // exact view that failed.
    int id;
    // This labeled block lets every failed lookup jump with a single break to the one error path
    // after it, instead of nesting eighteen conditions.
    missingId: {
      // The lookups run in this order, and only the first missing view is reported. For example,
      // if both torchButton and settingsButton are absent, the message names torchButton, because
      // it is looked up earlier.
      id = R.id.firstButton;
      ImageButton firstButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      ImageButton secondButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.thirdButton;
      ImageButton thirdButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      // The field is named actionButton, but the layout must declare this button with the id
      // primaryButton.
      id = R.id.primaryButton;
      WuerthButton actionButton = (WuerthButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast assumes the layout declares this id on a ConstraintLayout. Any other view type
      // with this id fails here with ClassCastException, not with the missing-view exception.
      id = R.id.controlPanelFooterLayout;
      ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.controlPanelTitleView;
      WuerthTextView titleView = (WuerthTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.leftContainer;
      LinearLayout leftContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.rightContainer;
      LinearLayout rightContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.controlPanelSubtitleView;
      WuerthTextView subtitleView = (WuerthTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.scanButton;
      WuerthButton scanButton = (WuerthButton) ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.multiScanMode;
      WuerthButton multiScanMode = (WuerthButton) ViewBindings.findChildViewById(rootView, id);
      if (multiScanMode == null) {
        break missingId;
      }

      id = R.id.singleScanMode;
      WuerthButton singleScanMode = (WuerthButton) ViewBindings.findChildViewById(rootView, id);
      if (singleScanMode == null) {
        break missingId;
      }

      id = R.id.modeSelect;
      LinearLayout modeSelect = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (modeSelect == null) {
        break missingId;
      }

      id = R.id.torchButton;
      ImageButton torchButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (torchButton == null) {
        break missingId;
      }

      id = R.id.scannerContainer;
      FrameLayout scannerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (scannerContainer == null) {
        break missingId;
      }

      id = R.id.errorButton;
      WuerthButton errorButton = (WuerthButton) ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      ImageButton settingsButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups are non-null. The root itself must be a
      // ConstraintLayout, or this cast throws.
      return new ControlPanelBinding((ConstraintLayout) rootView, firstButton, secondButton,
          thirdButton, actionButton, footerLayout, titleView, leftContainer, frameContainer,
          rightContainer, subtitleView, scanButton, multiScanMode, singleScanMode, modeSelect, torchButton, scannerContainer, errorButton, settingsButton);
    }
    // Builds the message from the resource name of the id that failed, not from its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
