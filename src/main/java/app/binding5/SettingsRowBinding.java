/*
 * Binds the settings row layout: a LinearLayout root holding six nested layouts, three icons,
 * twelve text views, a button, a checkbox, a radio button, a switch, two progress bars and a
 * divider. inflate builds the tree and hands it to bind, which resolves all 28 children by id in
 * field order and passes them to the constructor. If any child is absent the whole bind fails, so
 * no field of a returned binding is ever null.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthCheckbox;
import com.welsaza.android.wuerth.common.controls.WuerthRadioButton;
import com.welsaza.android.wuerth.common.controls.WuerthSwitch;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;
import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * Views of the settings_row layout, the row that ListItemView shows.
 */
public final class SettingsRowBinding implements ViewBinding {
  /**
   * The root is the LinearLayout returned by getRoot; the nested layouts below are separate
   * children that are found inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six nested LinearLayouts are looked up first, so when one of them is absent the error
   * names it before any icon or text view.
   */
  @NonNull
  public final LinearLayout sectionLayout;

  @NonNull
  public final LinearLayout stateLayout;

  @NonNull
  public final LinearLayout actionRowLayout;

  @NonNull
  public final LinearLayout switchRowLayout;

  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final LinearLayout secondPanel;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final WuerthTextView titleView;

  @NonNull
  public final WuerthTextView summaryView;

  @NonNull
  public final WuerthTextView captionView;

  @NonNull
  public final WuerthTextView detailView;

  @NonNull
  public final WuerthTextView hintView;

  @NonNull
  public final WuerthTextView priceView;

  @NonNull
  public final WuerthTextView stockView;

  @NonNull
  public final WuerthTextView codeView;

  @NonNull
  public final WuerthTextView labelView;

  @NonNull
  public final WuerthTextView unitView;

  @NonNull
  public final WuerthTextView footnoteView;

  @NonNull
  public final WuerthTextView noteView;

  /**
   * The four interactive controls use the app's own widget classes, and the result of
   * findChildViewById is cast to them on assignment, so an id that points at a different widget
   * type fails with ClassCastException during bind.
   */
  @NonNull
  public final WuerthButton actionButton;

  @NonNull
  public final WuerthCheckbox optionCheckbox;

  @NonNull
  public final WuerthRadioButton optionRadio;

  @NonNull
  public final WuerthSwitch settingSwitch;

  /**
   * Two separate ProgressBar fields bound to distinct ids, loadingBar and progressBar; bind
   * requires both to exist.
   */
  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the bind without a cast failure.
   */
  @NonNull
  public final View dividerView;

  /**
   * Parameters are positional and many share a type (twelve text views, six layouts), so swapping
   * two arguments here or at the call in bind would still compile and silently bind the wrong view
   * to a field; keep both in field order.
   */
  private SettingsRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout sectionLayout, @NonNull LinearLayout stateLayout, @NonNull LinearLayout actionRowLayout, @NonNull LinearLayout switchRowLayout, @NonNull LinearLayout extraLayout, @NonNull LinearLayout secondPanel, @NonNull ImageView leadingIcon, @NonNull ImageView statusIcon, @NonNull ImageView trailingIcon, @NonNull WuerthTextView titleView, @NonNull WuerthTextView summaryView, @NonNull WuerthTextView captionView, @NonNull WuerthTextView detailView, @NonNull WuerthTextView hintView, @NonNull WuerthTextView priceView, @NonNull WuerthTextView stockView, @NonNull WuerthTextView codeView, @NonNull WuerthTextView labelView, @NonNull WuerthTextView unitView, @NonNull WuerthTextView footnoteView, @NonNull WuerthTextView noteView, @NonNull WuerthButton actionButton, @NonNull WuerthCheckbox optionCheckbox, @NonNull WuerthRadioButton optionRadio, @NonNull WuerthSwitch settingSwitch, @NonNull ProgressBar loadingBar, @NonNull ProgressBar progressBar, @NonNull View dividerView) {
    this.rootView = rootView;
    this.sectionLayout = sectionLayout;
    this.stateLayout = stateLayout;
    this.actionRowLayout = actionRowLayout;
    this.switchRowLayout = switchRowLayout;
    this.extraLayout = extraLayout;
    this.secondPanel = secondPanel;
    this.leadingIcon = leadingIcon;
    this.statusIcon = statusIcon;
    this.trailingIcon = trailingIcon;
    this.titleView = titleView;
    this.summaryView = summaryView;
    this.captionView = captionView;
    this.detailView = detailView;
    this.hintView = hintView;
    this.priceView = priceView;
    this.stockView = stockView;
    this.codeView = codeView;
    this.labelView = labelView;
    this.unitView = unitView;
    this.footnoteView = footnoteView;
    this.noteView = noteView;
    this.actionButton = actionButton;
    this.optionCheckbox = optionCheckbox;
    this.optionRadio = optionRadio;
    this.settingSwitch = settingSwitch;
    this.loadingBar = loadingBar;
    this.progressBar = progressBar;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the root is added to it by hand
    // after being inflated detached.
    View root = inflater.inflate(R.layout.settings_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsRowBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so a break leaves id pointing at the first missing
    // view, and the return at the end of the block keeps the throw below from running on success.
    missingId: {
      id = R.id.sectionLayout;
      LinearLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      LinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.actionRowLayout;
      LinearLayout actionRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionRowLayout == null) {
        break missingId;
      }

      id = R.id.switchRowLayout;
      LinearLayout switchRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchRowLayout == null) {
        break missingId;
      }

      id = R.id.extraLayout;
      LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = R.id.secondPanel;
      LinearLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }

      id = R.id.leadingIcon;
      ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.trailingIcon;
      ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      // The twelve text views are resolved from here. For example, if hintView is absent while
      // every view before it exists, id holds hintView's id at the break and later views are never
      // searched.
      id = R.id.titleView;
      WuerthTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.summaryView;
      WuerthTextView summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      id = R.id.captionView;
      WuerthTextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = R.id.detailView;
      WuerthTextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.hintView;
      WuerthTextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.priceView;
      WuerthTextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.stockView;
      WuerthTextView stockView = ViewBindings.findChildViewById(rootView, id);
      if (stockView == null) {
        break missingId;
      }

      id = R.id.codeView;
      WuerthTextView codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.labelView;
      WuerthTextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.unitView;
      WuerthTextView unitView = ViewBindings.findChildViewById(rootView, id);
      if (unitView == null) {
        break missingId;
      }

      id = R.id.footnoteView;
      WuerthTextView footnoteView = ViewBindings.findChildViewById(rootView, id);
      if (footnoteView == null) {
        break missingId;
      }

      id = R.id.noteView;
      WuerthTextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      // The controls are looked up after all text views, so a missing control is only reported
      // once every layout, icon and text view has been found.
      id = R.id.actionButton;
      WuerthButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.optionCheckbox;
      WuerthCheckbox optionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (optionCheckbox == null) {
        break missingId;
      }

      id = R.id.optionRadio;
      WuerthRadioButton optionRadio = ViewBindings.findChildViewById(rootView, id);
      if (optionRadio == null) {
        break missingId;
      }

      id = R.id.settingSwitch;
      WuerthSwitch settingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingSwitch == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Last lookup; once it succeeds every field is known to be non-null and the block returns.
      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout; any other root type throws ClassCastException here,
      // after all children were already found.
      return new SettingsRowBinding((LinearLayout) rootView, sectionLayout, stateLayout, actionRowLayout, switchRowLayout, extraLayout, secondPanel, leadingIcon, statusIcon, trailingIcon, titleView, summaryView, captionView, detailView, hintView, priceView, stockView, codeView, labelView, unitView, footnoteView, noteView, actionButton, optionCheckbox, optionRadio, settingSwitch, loadingBar, progressBar, dividerView);
    }
    // getResourceName gives the full package:type/entry name of the failed id, which becomes part
    // of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
