package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import app.R;

public final class SpecTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Cell fields run one to eight while rows and labels run one to seven, so cellEight has no row
   * or label field with a matching number.
   */
  @NonNull
  public final WuerthTextView cellEight;

  @NonNull
  public final WuerthTextView cellFive;

  @NonNull
  public final WuerthTextView cellFour;

  @NonNull
  public final WuerthTextView cellOne;

  @NonNull
  public final WuerthTextView cellSeven;

  @NonNull
  public final WuerthTextView cellSix;

  @NonNull
  public final WuerthTextView cellThree;

  @NonNull
  public final WuerthTextView cellTwo;

  @NonNull
  public final WuerthTextView labelFive;

  @NonNull
  public final WuerthTextView labelFour;

  @NonNull
  public final WuerthTextView labelOne;

  @NonNull
  public final WuerthTextView labelSeven;

  @NonNull
  public final WuerthTextView labelSix;

  @NonNull
  public final WuerthTextView labelThree;

  @NonNull
  public final WuerthTextView labelTwo;

  /**
   * Each row is found by its own ID, separately from its label's lookup. bind does not check that
   * a label lies inside the row with the same number.
   */
  @NonNull
  public final TableRow rowFive;

  @NonNull
  public final TableRow rowFour;

  @NonNull
  public final TableRow rowOne;

  @NonNull
  public final TableRow rowSeven;

  @NonNull
  public final TableRow rowSix;

  @NonNull
  public final TableRow rowThree;

  @NonNull
  public final TableRow rowTwo;

  /**
   * Typed as a plain View, so the spec_separator lookup accepts any view class.
   */
  @NonNull
  public final View separator;

  /**
   * Twenty-three views plus the root make twenty-four parameters, in alphabetical order by field
   * name.
   */
  private SpecTableBinding(@NonNull LinearLayout rootView, @NonNull WuerthTextView cellEight,
      @NonNull WuerthTextView cellFive, @NonNull WuerthTextView cellFour,
      @NonNull WuerthTextView cellOne, @NonNull WuerthTextView cellSeven,
      @NonNull WuerthTextView cellSix, @NonNull WuerthTextView cellThree,
      @NonNull WuerthTextView cellTwo, @NonNull WuerthTextView labelFive,
      @NonNull WuerthTextView labelFour, @NonNull WuerthTextView labelOne,
      @NonNull WuerthTextView labelSeven, @NonNull WuerthTextView labelSix,
      @NonNull WuerthTextView labelThree, @NonNull WuerthTextView labelTwo,
      @NonNull TableRow rowFive, @NonNull TableRow rowFour, @NonNull TableRow rowOne,
      @NonNull TableRow rowSeven, @NonNull TableRow rowSix, @NonNull TableRow rowThree,
      @NonNull TableRow rowTwo, @NonNull View separator) {
    this.rootView = rootView;
    this.cellEight = cellEight;
    this.cellFive = cellFive;
    this.cellFour = cellFour;
    this.cellOne = cellOne;
    this.cellSeven = cellSeven;
    this.cellSix = cellSix;
    this.cellThree = cellThree;
    this.cellTwo = cellTwo;
    this.labelFive = labelFive;
    this.labelFour = labelFour;
    this.labelOne = labelOne;
    this.labelSeven = labelSeven;
    this.labelSix = labelSix;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
    this.rowFive = rowFive;
    this.rowFour = rowFour;
    this.rowOne = rowOne;
    this.rowSeven = rowSeven;
    this.rowSix = rowSix;
    this.rowThree = rowThree;
    this.rowTwo = rowTwo;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's root as the returned view. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.spec_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecTableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cells are checked first, one through eight. If spec_cell_three is absent, the message
      // names it and none of the later IDs are tried.
      id = R.id.spec_cell_one;
      WuerthTextView cellOne = ViewBindings.findChildViewById(rootView, id);
      if (cellOne == null) {
        break missingId;
      }

      id = R.id.spec_cell_two;
      WuerthTextView cellTwo = ViewBindings.findChildViewById(rootView, id);
      if (cellTwo == null) {
        break missingId;
      }

      id = R.id.spec_cell_three;
      WuerthTextView cellThree = ViewBindings.findChildViewById(rootView, id);
      if (cellThree == null) {
        break missingId;
      }

      id = R.id.spec_cell_four;
      WuerthTextView cellFour = ViewBindings.findChildViewById(rootView, id);
      if (cellFour == null) {
        break missingId;
      }

      id = R.id.spec_cell_five;
      WuerthTextView cellFive = ViewBindings.findChildViewById(rootView, id);
      if (cellFive == null) {
        break missingId;
      }

      id = R.id.spec_cell_six;
      WuerthTextView cellSix = ViewBindings.findChildViewById(rootView, id);
      if (cellSix == null) {
        break missingId;
      }

      id = R.id.spec_cell_seven;
      WuerthTextView cellSeven = ViewBindings.findChildViewById(rootView, id);
      if (cellSeven == null) {
        break missingId;
      }

      id = R.id.spec_cell_eight;
      WuerthTextView cellEight = ViewBindings.findChildViewById(rootView, id);
      if (cellEight == null) {
        break missingId;
      }

      // The separator is checked after all cells and before any row.
      id = R.id.spec_separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // From here rows and labels alternate: row one, label one, row two, label two, through
      // seven. A layout missing both spec_label_two and spec_row_five reports spec_label_two,
      // since it is reached first.
      id = R.id.spec_row_one;
      TableRow rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.spec_label_one;
      WuerthTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.spec_row_two;
      TableRow rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.spec_label_two;
      WuerthTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.spec_row_three;
      TableRow rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.spec_label_three;
      WuerthTextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.spec_row_four;
      TableRow rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = R.id.spec_label_four;
      WuerthTextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.spec_row_five;
      TableRow rowFive = ViewBindings.findChildViewById(rootView, id);
      if (rowFive == null) {
        break missingId;
      }

      id = R.id.spec_label_five;
      WuerthTextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.spec_row_six;
      TableRow rowSix = ViewBindings.findChildViewById(rootView, id);
      if (rowSix == null) {
        break missingId;
      }

      id = R.id.spec_label_six;
      WuerthTextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.spec_row_seven;
      TableRow rowSeven = ViewBindings.findChildViewById(rootView, id);
      if (rowSeven == null) {
        break missingId;
      }

      id = R.id.spec_label_seven;
      WuerthTextView labelSeven = ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      // Argument order must match the alphabetical parameter order. Cells and labels are all one
      // type, so a swapped pair compiles and binds the wrong view without any runtime error.
      return new SpecTableBinding((LinearLayout) rootView, cellEight, cellFive, cellFour, cellOne,
          cellSeven, cellSix, cellThree, cellTwo, labelFive, labelFour, labelOne, labelSeven,
          labelSix, labelThree, labelTwo, rowFive, rowFour, rowOne, rowSeven, rowSix, rowThree,
          rowTwo, separator);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
