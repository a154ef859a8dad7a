package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import app.R;

public final class CardSummaryBinding implements ViewBinding {
  /**
   * The FrameLayout root. summaryCard is a separate child found by ID, not the root itself.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Declared as a plain View, so a view of any class with the summary_divider ID satisfies the
   * lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final WuerthTextView labelFive;

  @NonNull
  public final WuerthTextView labelFour;

  @NonNull
  public final WuerthTextView labelOne;

  @NonNull
  public final WuerthTextView labelSix;

  @NonNull
  public final WuerthTextView labelThree;

  @NonNull
  public final WuerthTextView labelTwo;

  @NonNull
  public final CardView summaryCard;

  private CardSummaryBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout contentLayout,
      @NonNull View divider, @NonNull WuerthTextView labelFive, @NonNull WuerthTextView labelFour,
      @NonNull WuerthTextView labelOne, @NonNull WuerthTextView labelSix,
      @NonNull WuerthTextView labelThree, @NonNull WuerthTextView labelTwo,
      @NonNull CardView summaryCard) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.labelFive = labelFive;
    this.labelFour = labelFour;
    this.labelOne = labelOne;
    this.labelSix = labelSix;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
    this.summaryCard = summaryCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null. Inflating with false keeps root as the
    // layout's own top view.
    View root = inflater.inflate(R.layout.card_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This order decides which ID is reported. If summary_card and summary_label_six are both
      // absent, the exception names summary_card because its lookup comes first.
      id = R.id.summary_card;
      CardView summaryCard = ViewBindings.findChildViewById(rootView, id);
      if (summaryCard == null) {
        break missingId;
      }

      id = R.id.summary_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.summary_content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The six labels are checked one through six, and each break leaves id at the label that was
      // absent.
      id = R.id.summary_label_one;
      WuerthTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.summary_label_two;
      WuerthTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.summary_label_three;
      WuerthTextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.summary_label_four;
      WuerthTextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.summary_label_five;
      WuerthTextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.summary_label_six;
      WuerthTextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      // Parameters are in alphabetical field order, which differs from the lookup order. All six
      // labels share one type, so a swapped argument would compile and silently bind the wrong
      // label.
      return new CardSummaryBinding((FrameLayout) rootView, contentLayout, divider, labelFive,
          labelFour, labelOne, labelSix, labelThree, labelTwo, summaryCard);
    }
    // Turns the numeric ID into its resource name so the message identifies the missing view in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
