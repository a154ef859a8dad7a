/*
 * Holds the views of the product_detail layout: two images, seven text views and one indicator
 * text view, all required. bind looks them up by ID in declaration order and builds the binding
 * only when all nine are found. Otherwise it throws with the name of the first missing ID. inflate
 * creates the layout detached, attaches it to the parent on request and then calls bind. getRoot
 * returns the LinearLayout root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthIndicatorTextView;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

/**
 * View binding for a layout with two images and several text fields.
 *
 * @see ViewBindings
 */
public final class ProductDetailBinding
    implements ViewBinding
{

  public final ImageView imageLeft;
  public final ImageView imageRight;
  public final WuerthTextView labelOne;
  public final WuerthTextView valueOne;
  public final WuerthTextView unitOne;
  public final WuerthTextView hint;
  public final WuerthTextView status;
  /**
   * The only child typed as WuerthIndicatorTextView. The lookup is generic, so a view of another
   * type under this ID would fail with a ClassCastException rather than the missing-view
   * exception.
   */
  public final WuerthIndicatorTextView indicatorText;
  public final WuerthTextView lastText;
  @SuppressWarnings("NullableProblems")
  @NonNull
  private final LinearLayout root;

  private ProductDetailBinding(@SuppressWarnings("NullableProblems") @NonNull LinearLayout root,
                               @NonNull ImageView imageLeft, @NonNull ImageView imageRight,
                               @NonNull WuerthTextView labelOne, @NonNull WuerthTextView valueOne,
                               @NonNull WuerthTextView unitOne, @NonNull WuerthTextView hint,
                               @NonNull WuerthTextView status, @NonNull WuerthIndicatorTextView indicatorText,
                               @NonNull WuerthTextView lastText) {
    // Every field is final and set once here, so a binding never changes which views it refers to.
    this.root = root;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.labelOne = labelOne;
    this.valueOne = valueOne;
    this.unitOne = unitOne;
    this.hint = hint;
    this.status = status;
    this.indicatorText = indicatorText;
    this.lastText = lastText;
  }

  @NonNull
  @SuppressWarnings("NullableProblems")
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root; a null parent is
    // allowed only when attachToParent is false, because addView is then called on it.
    View root = inflater.inflate(app.res.LayoutIds.product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in a fixed order, image_left first and last_text last. A break leaves
    // id on the failed one; if hint is missing, for example, the first five lookups succeed,
    // status through last_text are skipped and the message names hint.
    missingId: {
      id = app.res.ViewIds.image_left;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = app.res.ViewIds.image_right;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = app.res.ViewIds.label_one;
      WuerthTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = app.res.ViewIds.value_one;
      WuerthTextView valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = app.res.ViewIds.unit_one;
      WuerthTextView unitOne = ViewBindings.findChildViewById(rootView, id);
      if (unitOne == null) {
        break missingId;
      }

      id = app.res.ViewIds.hint;
      WuerthTextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = app.res.ViewIds.status;
      WuerthTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = app.res.ViewIds.indicator_text;
      WuerthIndicatorTextView indicatorText = ViewBindings.findChildViewById(rootView, id);
      if (indicatorText == null) {
        break missingId;
      }

      id = app.res.ViewIds.last_text;
      WuerthTextView lastText = ViewBindings.findChildViewById(rootView, id);
      if (lastText == null) {
        break missingId;
      }

      // The root cast requires the layout to have a LinearLayout root, which getRoot then returns
      // with that type.
      return new ProductDetailBinding((LinearLayout) rootView, imageLeft, imageRight, labelOne, valueOne, unitOne, hint,
          status, indicatorText, lastText);
    }
    // Reached only by a break, so the resource name always belongs to the first required child
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
