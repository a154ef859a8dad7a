/*
 * Gives typed access to the root and fifteen child views of LayoutIds.formLayout, among them an
 * AppBarLayout and a ShimmerFrameLayout. Construction follows one path: inflate creates the tree
 * and passes it to bind, which looks up every child by id and builds the binding only if none is
 * missing. The first id that cannot be found ends the lookup and is reported through a
 * NullPointerException carrying its resource name.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.welsaza.android.wuerth.common.WuerthHintView;
import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthCircularProgressButton;
import com.welsaza.android.wuerth.common.controls.WuerthIndicatorTextView;
import com.welsaza.android.wuerth.common.controls.WuerthSelect;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import res.LayoutIds;
import res.ViewIds;

/** View binding for {@code LayoutIds.formLayout}. */
public final class FormLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view given to bind, so bind must receive the layout's top-level
   * LinearLayout or the cast there fails.
   */
  private final LinearLayout root;

  public final WuerthTextView titleText;

  public final WuerthCircularProgressButton saveButton;

  /**
   * Filled from ViewIds.select, the same id DetailGridBinding uses; the two do not clash because
   * each bind searches only inside its own root view.
   */
  public final WuerthSelect select;

  public final WuerthTextView descriptionText;

  public final AppBarLayout appBar;

  public final WuerthButton actionButton;

  public final LinearLayout contentLayout;

  public final WuerthHintView hintView;

  public final WuerthIndicatorTextView indicatorText;

  public final ShimmerFrameLayout shimmerView;

  public final WuerthSelect secondSelect;

  public final WuerthTextView captionText;

  public final WuerthTextView labelText;

  public final WuerthTextView codeText;

  public final WuerthTextView dateText;

  private FormLayoutBinding(LinearLayout root, WuerthTextView titleText,
      WuerthCircularProgressButton saveButton, WuerthSelect select, WuerthTextView descriptionText,
      AppBarLayout appBar, WuerthButton actionButton, LinearLayout contentLayout,
      WuerthHintView hintView, WuerthIndicatorTextView indicatorText,
      ShimmerFrameLayout shimmerView, WuerthSelect secondSelect, WuerthTextView captionText,
      WuerthTextView labelText, WuerthTextView codeText, WuerthTextView dateText) {
    this.root = root;
    this.titleText = titleText;
    this.saveButton = saveButton;
    this.select = select;
    this.descriptionText = descriptionText;
    this.appBar = appBar;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.hintView = hintView;
    this.indicatorText = indicatorText;
    this.shimmerView = shimmerView;
    this.secondSelect = secondSelect;
    this.captionText = captionText;
    this.labelText = labelText;
    this.codeText = codeText;
    this.dateText = dateText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Follows the same attach rule as the other bindings: the inflater never attaches, and the
   * method calls parent.addView itself only when attachToParent is true, before bind validates the
   * tree.
   */
  public static FormLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.formLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The generic lookup result is assigned to a typed local, so a view with the right id but the
   * wrong class fails with ClassCastException instead of being treated as missing. Lookups stop at
   * the first miss: with hintView absent, the seven views before it are found, id holds
   * ViewIds.hintView, and the seven views after it are never checked.
   */
  public static FormLayoutBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.titleText;
      WuerthTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.saveButton;
      WuerthCircularProgressButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ViewIds.select;
      WuerthSelect select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = ViewIds.descriptionText;
      WuerthTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      WuerthButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.hintView;
      WuerthHintView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = ViewIds.indicatorText;
      WuerthIndicatorTextView indicatorText = ViewBindings.findChildViewById(rootView, id);
      if (indicatorText == null) {
        break missingId;
      }

      id = ViewIds.shimmerView;
      ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = ViewIds.secondSelect;
      WuerthSelect secondSelect = ViewBindings.findChildViewById(rootView, id);
      if (secondSelect == null) {
        break missingId;
      }

      id = ViewIds.captionText;
      WuerthTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ViewIds.labelText;
      WuerthTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds.codeText;
      WuerthTextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = ViewIds.dateText;
      WuerthTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The argument order must match the
      // constructor's parameter order, because several parameters share a type and a swap would
      // still compile.
      return new FormLayoutBinding((LinearLayout) rootView, titleText, saveButton, select,
          descriptionText, appBar, actionButton, contentLayout, hintView, indicatorText,
          shimmerView, secondSelect, captionText, labelText, codeText, dateText);
    }
    // Runs only after a break. getResourceName turns the numeric id into a package:type/entry
    // string, so the message names the view as it appears in resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
