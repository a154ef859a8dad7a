/*
 * Binds the ear_protection layout: a LinearLayout root with an image, title, value and unit texts,
 * five row containers, a Meter, two buttons and a summary text. inflate creates the tree and
 * passes its root to bind. bind resolves all thirteen children by id in a fixed order, then builds
 * the immutable holder. If any child is missing, it throws a NullPointerException naming the first
 * gap.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;
import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.views.applications.telvanor.Meter;

public final class TelvaNorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Typed as Meter. A child with id meterView of any other class makes the generic lookup in bind
   * throw ClassCastException.
   */
  @NonNull
  public final Meter meterView;

  /**
   * The five rows are all LinearLayout. The constructor takes them in order one to five, while the
   * fields are declared in a different order, so only the constructor order decides which row each
   * field gets.
   */
  @NonNull
  public final LinearLayout rowFive;

  @NonNull
  public final LinearLayout rowFour;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final WuerthTextView summaryText;

  @NonNull
  public final WuerthButton firstButton;

  @NonNull
  public final WuerthButton secondButton;

  @NonNull
  public final WuerthTextView titleText;

  @NonNull
  public final WuerthTextView unitText;

  @NonNull
  public final WuerthTextView valueText;

  /**
   * Parameter order follows the lookup order in bind, not the field order. Several runs share one
   * type, such as the texts, rows and buttons, so a misordered call compiles silently.
   */
  private TelvaNorBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull WuerthTextView titleText, @NonNull WuerthTextView valueText,
      @NonNull WuerthTextView unitText, @NonNull LinearLayout rowOne,
      @NonNull LinearLayout rowTwo, @NonNull LinearLayout rowThree, @NonNull LinearLayout rowFour,
      @NonNull LinearLayout rowFive, @NonNull Meter meterView, @NonNull WuerthButton firstButton,
      @NonNull WuerthTextView summaryText, @NonNull WuerthButton secondButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.meterView = meterView;
    this.rowFive = rowFive;
    this.rowFour = rowFour;
    this.rowOne = rowOne;
    this.rowThree = rowThree;
    this.rowTwo = rowTwo;
    this.summaryText = summaryText;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.titleText = titleText;
    this.unitText = unitText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TelvaNorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is ear_protection, not a name derived from this class. false makes
    // inflate return the layout root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.ear_protection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelvaNorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The image is looked up under telvaNorImageView, not imageView.
      id = R.id.telvaNorImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleText;
      WuerthTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.valueText;
      WuerthTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.unitText;
      WuerthTextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      // The rows are checked from rowOne to rowFive. If, say, rowThree is missing, rowFour and
      // rowFive are not examined.
      id = R.id.rowOne;
      LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.rowTwo;
      LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.rowThree;
      LinearLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.rowFour;
      LinearLayout rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = R.id.rowFive;
      LinearLayout rowFive = ViewBindings.findChildViewById(rootView, id);
      if (rowFive == null) {
        break missingId;
      }

      id = R.id.meterView;
      Meter meterView = ViewBindings.findChildViewById(rootView, id);
      if (meterView == null) {
        break missingId;
      }

      // firstButton and secondButton are checked on either side of summaryText, matching the
      // constructor's parameter order.
      id = R.id.firstButton;
      WuerthButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.summaryText;
      WuerthTextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.secondButton;
      WuerthButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all thirteen lookups succeed.
      return new TelvaNorBinding((LinearLayout) rootView, imageView, titleText, valueText,
          unitText, rowOne, rowTwo, rowThree, rowFour, rowFive, meterView, firstButton, summaryText,
          secondButton);
    }
    // For example, if unitText and meterView are both absent, the search stops at unitText, so the
    // message names that id alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
