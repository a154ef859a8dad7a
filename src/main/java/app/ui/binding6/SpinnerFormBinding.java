/*
 * Binds the spinner_form layout: a LinearLayout root with a button, two headers, four
 * label-and-spinner pairs and a progress bar. inflate creates the tree and passes its root to
 * bind. bind resolves all twelve children by id in a fixed order, stopping at the first one
 * missing and throwing a NullPointerException with its resource name. The holder's fields are
 * final and never change after construction.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsaza.android.wuerth.common.SimpleListItemHeaderView;
import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;
import com.welsaza.android.wuerth.wuerthapp.R;

public final class SpinnerFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under formButton. The spinners likewise come from formSpinner1 to formSpinner4,
   * while the labels, headers and progressBar use ids equal to their field names.
   */
  @NonNull
  public final WuerthButton button;

  @NonNull
  public final SimpleListItemHeaderView headerOne;

  @NonNull
  public final SimpleListItemHeaderView headerTwo;

  @NonNull
  public final WuerthTextView label1;

  @NonNull
  public final WuerthTextView label2;

  @NonNull
  public final WuerthTextView label3;

  @NonNull
  public final WuerthTextView label4;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final Spinner spinner2;

  @NonNull
  public final Spinner spinner3;

  @NonNull
  public final Spinner spinner4;

  /**
   * Parameters interleave each label with its spinner, unlike the field order. All labels share
   * one type and all spinners another, so a misordered call still compiles and silently mixes up
   * views.
   */
  private SpinnerFormBinding(@NonNull LinearLayout rootView, @NonNull WuerthButton button,
      @NonNull SimpleListItemHeaderView headerOne, @NonNull SimpleListItemHeaderView headerTwo,
      @NonNull WuerthTextView label1, @NonNull Spinner spinner1, @NonNull WuerthTextView label2,
      @NonNull Spinner spinner2, @NonNull WuerthTextView label3, @NonNull Spinner spinner3,
      @NonNull WuerthTextView label4, @NonNull Spinner spinner4, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.button = button;
    this.headerOne = headerOne;
    this.headerTwo = headerTwo;
    this.label1 = label1;
    this.spinner1 = spinner1;
    this.label2 = label2;
    this.spinner2 = spinner2;
    this.label3 = label3;
    this.spinner3 = spinner3;
    this.label4 = label4;
    this.spinner4 = spinner4;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the LinearLayout root instead of parent; when attachToParent is
    // true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.spinner_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order of checks: button, headerOne, headerTwo, then label1, formSpinner1 through label4,
      // formSpinner4, then progressBar. Only the first gap is reported, so later missing views
      // surface one at a time.
      id = R.id.formButton;
      WuerthButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.headerOne;
      SimpleListItemHeaderView headerOne = ViewBindings.findChildViewById(rootView, id);
      if (headerOne == null) {
        break missingId;
      }

      id = R.id.headerTwo;
      SimpleListItemHeaderView headerTwo = ViewBindings.findChildViewById(rootView, id);
      if (headerTwo == null) {
        break missingId;
      }

      id = R.id.label1;
      WuerthTextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.formSpinner1;
      // findChildViewById is generic, so a view with this id but a different class throws
      // ClassCastException at this assignment instead of breaking out.
      Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.label2;
      WuerthTextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.formSpinner2;
      Spinner spinner2 = ViewBindings.findChildViewById(rootView, id);
      if (spinner2 == null) {
        break missingId;
      }

      id = R.id.label3;
      WuerthTextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.formSpinner3;
      Spinner spinner3 = ViewBindings.findChildViewById(rootView, id);
      if (spinner3 == null) {
        break missingId;
      }

      id = R.id.label4;
      WuerthTextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.formSpinner4;
      Spinner spinner4 = ViewBindings.findChildViewById(rootView, id);
      if (spinner4 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The arguments must follow the constructor's interleaved order, not the field order.
      return new SpinnerFormBinding((LinearLayout) rootView, button, headerOne, headerTwo, label1,
          spinner1, label2, spinner2, label3, spinner3, label4, spinner4, progressBar);
    }
    // For example, with label2 and formSpinner4 both missing, the search stops at label2 and the
    // message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
