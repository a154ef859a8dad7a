/*
 * Wraps the action_panel_single layout so callers reach its views through typed final fields
 * instead of repeated lookups. inflate builds the view tree, adds it to a parent if asked, and
 * hands the root to bind. bind finds each required child by id, stops at the first one that is
 * absent, and otherwise passes every view to the private constructor. The root must be a
 * ConstraintLayout, and it is stored both as rootView, returned by getRoot, and as the public
 * panel field, so both refer to one object.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

public final class ActionPanelBinding implements ViewBinding {
  /**
   * Same object as panel, because bind casts the given root to ConstraintLayout for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final WuerthButton buttonOne;

  @NonNull
  public final LinearLayout sectionOne;

  @NonNull
  public final LinearLayout sectionTwo;

  @NonNull
  public final LinearLayout sectionThree;

  @NonNull
  public final WuerthButton buttonTwo;

  @NonNull
  public final WuerthButton buttonThree;

  @NonNull
  public final ImageButton buttonFour;

  @NonNull
  public final WuerthTextView labelOne;

  @NonNull
  public final WuerthTextView labelTwo;

  @NonNull
  public final FloatingActionButton actionButton;

  /**
   * Arguments are positional and several share a type (four LinearLayouts, three buttons of one
   * type, two ImageButtons), so swapping two of them still compiles but binds the wrong view; keep
   * this order in step with the call at the end of bind.
   */
  private ActionPanelBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout panel, @NonNull final AppBarLayout appBar,
      @NonNull final ImageButton backButton, @NonNull final LinearLayout contentLayout,
      @NonNull final WuerthButton buttonOne, @NonNull final LinearLayout sectionOne,
      @NonNull final LinearLayout sectionTwo, @NonNull final LinearLayout sectionThree,
      @NonNull final WuerthButton buttonTwo, @NonNull final WuerthButton buttonThree,
      @NonNull final ImageButton buttonFour, @NonNull final WuerthTextView labelOne,
      @NonNull final WuerthTextView labelTwo,
      @NonNull final FloatingActionButton actionButton) {
    this.rootView = rootView;
    this.panel = panel;
    this.appBar = appBar;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.buttonOne = buttonOne;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.buttonFour = buttonFour;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false, so a given parent only supplies layout params for the
   * root; the root is then added by hand when requested. parent must be non-null whenever
   * attachToParent is true, or addView is called on null.
   */
  @NonNull
  public static ActionPanelBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.action_panel_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionPanelBinding bind(@NonNull final View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried. Control
    // reaches the throw below only when a view is missing, and a complete set returns from inside
    // the block.
    missingId: {
      // Lookup order sets which id is reported: if both app_bar and back_button are absent, the
      // message names app_bar, because the first break ends the search.
      id = R.id.app_bar;
      final AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back_button;
      final ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      final LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.button_one;
      final WuerthButton buttonOne = (WuerthButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.button_two;
      final WuerthButton buttonTwo = (WuerthButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id.button_three;
      final WuerthButton buttonThree = (WuerthButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }

      id = R.id.button_four;
      final ImageButton buttonFour = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonFour == null) {
        break missingId;
      }

      // Casts the root itself rather than searching for a child, so a root of another type throws
      // ClassCastException here; that only happens after the seven lookups above have succeeded,
      // so a missing earlier view is reported first as a NullPointerException.
      final ConstraintLayout panel = (ConstraintLayout) rootView;

      id = R.id.floating_action_button;
      final FloatingActionButton actionButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.section_one;
      final LinearLayout sectionOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }

      id = R.id.section_two;
      final LinearLayout sectionTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }

      id = R.id.section_three;
      final LinearLayout sectionThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionThree == null) {
        break missingId;
      }

      id = R.id.label_one;
      final WuerthTextView labelOne = (WuerthTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      final WuerthTextView labelTwo = (WuerthTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      // The root is cast again for rootView, so panel and getRoot() yield the same instance.
      return new ActionPanelBinding((ConstraintLayout) rootView, panel, appBar, backButton, contentLayout, buttonOne, sectionOne, sectionTwo, sectionThree, buttonTwo, buttonThree, buttonFour, labelOne, labelTwo, actionButton);
    }
    // getResourceName gives the full resource name, of the form package:id/entry, so a missing
    // app_bar produces a message ending in id/app_bar after the package name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
