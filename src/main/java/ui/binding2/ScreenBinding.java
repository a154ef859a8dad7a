/*
 * View binding for a checkbox screen whose LinearLayout root holds a title, an app bar, two
 * checkboxes, eight labels and an action button, all required. inflate builds the tree from its
 * layout and delegates to bind. bind looks up the thirteen children in a fixed order and throws on
 * the first one that is absent. A returned binding therefore never holds a null field.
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

import com.google.android.material.appbar.AppBarLayout;
import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthCheckbox;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScreenBinding implements ViewBinding {
  /**
   * The root stays private and is reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WuerthButton actionButton;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final WuerthCheckbox firstCheckbox;

  @NonNull
  public final WuerthTextView firstLabel;

  @NonNull
  public final WuerthTextView secondLabel;

  @NonNull
  public final WuerthCheckbox secondCheckbox;

  @NonNull
  public final WuerthTextView thirdLabel;

  @NonNull
  public final WuerthTextView fourthLabel;

  @NonNull
  public final WuerthTextView fifthLabel;

  @NonNull
  public final WuerthTextView sixthLabel;

  @NonNull
  public final WuerthTextView seventhLabel;

  @NonNull
  public final WuerthTextView eighthLabel;

  @NonNull
  public final WuerthTextView titleView;

  /**
   * The parameter order follows the lookup order in bind, not the field order, with the action
   * button between the sixth and seventh labels. Most parameters share a type, so swapping two
   * arguments still compiles but binds the wrong views.
   */
  private ScreenBinding(@NonNull LinearLayout rootView, @NonNull WuerthTextView titleView,
      @NonNull AppBarLayout appBar, @NonNull WuerthCheckbox firstCheckbox,
      @NonNull WuerthTextView firstLabel, @NonNull WuerthTextView secondLabel,
      @NonNull WuerthCheckbox secondCheckbox, @NonNull WuerthTextView thirdLabel,
      @NonNull WuerthTextView fourthLabel, @NonNull WuerthTextView fifthLabel,
      @NonNull WuerthTextView sixthLabel, @NonNull WuerthButton actionButton,
      @NonNull WuerthTextView seventhLabel, @NonNull WuerthTextView eighthLabel) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.appBar = appBar;
    this.firstCheckbox = firstCheckbox;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.secondCheckbox = secondCheckbox;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
    this.eighthLabel = eighthLabel;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added only when attachToParent is true. A null parent in that case
    // makes addView throw NullPointerException.
    View root = inflater.inflate(LayoutIds.checkboxScreenLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id still holding the id that failed, so only the first
    // missing view is named. Example: if both the first label and the action button are missing,
    // the message names the first label's id, since it is looked up earlier.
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

      id = ViewIds.firstCheckboxId;
      // The cast requires the view with this id to be a checkbox. A view of another type throws
      // ClassCastException here rather than the missing-view exception.
      WuerthCheckbox firstCheckbox = (WuerthCheckbox) ViewBindings.findChildViewById(rootView, id);
      if (firstCheckbox == null) {
        break missingId;
      }

      id = ViewIds.firstLabelId;
      WuerthTextView firstLabel = (WuerthTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ViewIds.secondLabelId;
      WuerthTextView secondLabel = (WuerthTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = ViewIds.secondCheckboxId;
      WuerthCheckbox secondCheckbox = (WuerthCheckbox) ViewBindings.findChildViewById(rootView, id);
      if (secondCheckbox == null) {
        break missingId;
      }

      id = ViewIds.thirdLabelId;
      WuerthTextView thirdLabel = (WuerthTextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = ViewIds.fourthLabelId;
      WuerthTextView fourthLabel = (WuerthTextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = ViewIds.fifthLabelId;
      WuerthTextView fifthLabel = (WuerthTextView) ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = ViewIds.sixthLabelId;
      WuerthTextView sixthLabel = (WuerthTextView) ViewBindings.findChildViewById(rootView, id);
      if (sixthLabel == null) {
        break missingId;
      }

      // The action button is looked up after the sixth label and before the seventh, matching its
      // position in the constructor.
      id = ViewIds.actionButtonId;
      WuerthButton actionButton = (WuerthButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.seventhLabelId;
      WuerthTextView seventhLabel = (WuerthTextView) ViewBindings.findChildViewById(rootView, id);
      if (seventhLabel == null) {
        break missingId;
      }

      id = ViewIds.eighthLabelId;
      WuerthTextView eighthLabel = (WuerthTextView) ViewBindings.findChildViewById(rootView, id);
      if (eighthLabel == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups have returned a view. The argument order must stay
      // aligned with the constructor's parameters.
      return new ScreenBinding((LinearLayout) rootView, titleView, appBar, firstCheckbox,
          firstLabel, secondLabel, secondCheckbox, thirdLabel, fourthLabel, fifthLabel, sixthLabel,
          actionButton, seventhLabel, eighthLabel);
    }
    // getResourceName supplies the "package:type/name" form of the failed id for the message. It
    // throws Resources.NotFoundException if the id itself cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
