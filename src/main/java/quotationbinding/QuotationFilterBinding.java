/*
 * View binding for the quotation_filter layout. Its LinearLayout root holds a search view, a
 * period section with from and to date fields, an activity section and an apply button. inflate
 * creates the layout and hands it to bind, which looks up all nine children in a fixed order. The
 * constructor runs only after every lookup has succeeded, which is why each public field can be
 * marked non-null.
 */
package quotationbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mypopsy.widget.FloatingSearchView;
import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.common.controls.WuerthEditText;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public final class QuotationFilterBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, typed as LinearLayout rather than View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingSearchView searchView;

  @NonNull
  public final WuerthTextView periodTitle;

  @NonNull
  public final LinearLayout periodContainer;

  @NonNull
  public final LinearLayout rangeLayout;

  @NonNull
  public final WuerthEditText fromDateField;

  @NonNull
  public final WuerthEditText toDateField;

  @NonNull
  public final WuerthTextView activityTitle;

  @NonNull
  public final LinearLayout activityContainer;

  @NonNull
  public final WuerthButton applyButton;

  private QuotationFilterBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingSearchView searchView, @NonNull WuerthTextView periodTitle,
      @NonNull LinearLayout periodContainer, @NonNull LinearLayout rangeLayout,
      @NonNull WuerthEditText fromDateField, @NonNull WuerthEditText toDateField,
      @NonNull WuerthTextView activityTitle, @NonNull LinearLayout activityContainer,
      @NonNull WuerthButton applyButton) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.periodTitle = periodTitle;
    this.periodContainer = periodContainer;
    this.rangeLayout = rangeLayout;
    this.fromDateField = fromDateField;
    this.toDateField = toDateField;
    this.activityTitle = activityTitle;
    this.activityContainer = activityContainer;
    this.applyButton = applyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuotationFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuotationFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so the binding's root is the
    // filter layout even when a parent is given; attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.quotation_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuotationFilterBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the error code below, with id still set to
    // the id that failed.
    missingId: {
      id = R.id.searchView;
      // findChildViewById searches the root's descendants, so the root's own id is never matched.
      FloatingSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.periodTitle;
      WuerthTextView periodTitle = ViewBindings.findChildViewById(rootView, id);
      if (periodTitle == null) {
        break missingId;
      }

      id = R.id.periodContainer;
      LinearLayout periodContainer = ViewBindings.findChildViewById(rootView, id);
      if (periodContainer == null) {
        break missingId;
      }

      id = R.id.rangeLayout;
      LinearLayout rangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rangeLayout == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are missing the error names the
      // earliest; e.g. a layout lacking both date fields reports fromDateField.
      id = R.id.fromDateField;
      WuerthEditText fromDateField = ViewBindings.findChildViewById(rootView, id);
      if (fromDateField == null) {
        break missingId;
      }

      id = R.id.toDateField;
      WuerthEditText toDateField = ViewBindings.findChildViewById(rootView, id);
      if (toDateField == null) {
        break missingId;
      }

      id = R.id.activityTitle;
      WuerthTextView activityTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.activityContainer;
      LinearLayout activityContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityContainer == null) {
        break missingId;
      }

      id = R.id.applyButton;
      WuerthButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new QuotationFilterBinding((LinearLayout) rootView, searchView, periodTitle,
          periodContainer, rangeLayout, fromDateField, toDateField, activityTitle,
          activityContainer, applyButton);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
