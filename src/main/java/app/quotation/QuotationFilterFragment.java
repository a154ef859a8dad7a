/*
 * Shows the quotation filter screen and passes each user edit to a presenter, which answers
 * through the view callbacks. onCreateView inflates the binding once and hands bindListeners on as
 * a callback. bindListeners reads the fragment arguments before it gives the filter event to the
 * presenter, so the arguments must be set first. showFilter rebuilds the search field, period
 * options and activity rows, and showRange and showOption fill the date fields. showSearch opens a
 * date picker whose result goes back through onDateSelected to the presenter. The presenter's
 * start, pause and destroy follow onStart, onStop and onDestroy, and applyFilter finishes the host
 * activity.
 */
package app.quotation;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common2.BaseViewFragment;
import app.binding6.RadioButtonBinding;
import app.contract.FilterView2;
import com.afollestad.materialdialogs.MaterialDialog;
import app.iconfont.WbiIconFont;
import icons.IconBuilder;
import quotationbinding.ActivityRowBinding;
import quotationbinding.QuotationFilterBinding;
import app.resources3.DensityUtils;
import app.resources3.StyleConfig;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.welsaza.android.wuerth.common.controls.WuerthRadioButton;
import com.torlera.core.models.presenters.QuotationFilterEvent;
import com.torlera.core.models.views.QuotationFilterDisplayItem;
import com.torlera.core.presenters.QuotationFilterView;

import java.util.Iterator;
import java.util.Map;

public class QuotationFilterFragment extends BaseViewFragment implements FilterView2 {

  /**
   * Kept when the view is recreated, because onCreateView inflates it only while it is still null.
   */
  private QuotationFilterBinding binding;

  /**
   * Package-visible so that QuotationFilterPresenterInjector can assign it; every handler here
   * calls it, so it must be set before the view is bound.
   */
  QuotationFilterView presenter;

  /**
   * Filled from the arguments by injectArguments; it stays null when the builder got no filter
   * event.
   */
  QuotationFilterEvent filterEvent;

  /**
   * Each date field gets its own listener, and isMin tells the presenter whether it is the from
   * field (true) or the to field (false).
   */
  private View.OnTouchListener createTouchListener(boolean isMin) {
    return (view, motionEvent) -> onDateFieldTouch(isMin, view, motionEvent);
  }

  private void onDateSelected(boolean isMin, DatePicker datePicker, int year, int month, int day) {
    // DatePicker months start at zero, so the month is shifted and both parts are zero-padded:
    // month index 8 and day 7 give "09" and "07", producing year-09-07, the same year-month-day
    // form that showSearch splits.
    month += 1;
    String monthText = month >= 10 ? String.valueOf(month) : "0" + month;
    String dayText = day >= 10 ? String.valueOf(day) : "0" + day;
    String date = String.format("%s-%s-%s", year, monthText, dayText);
    if (isMin) presenter.setPeriodFrom(date);
    else presenter.setPeriodTo(date);
  }

  private boolean onClearMenuItemClick(MenuItem item) {
    // Clearing the text fires the search watcher, which hides this item and sends an empty term to
    // the presenter.
    binding.searchView.setText("");
    return true;
  }

  private void onClearClick(View view) {
    // Wired to the apply button in bindListeners; it only asks the presenter to apply the filter.
    presenter.applyFilter();
  }

  private void onActivityRowClick(ActivityRowBinding itemBinding,
                                  CompoundButton.OnCheckedChangeListener changeListener, String type, View view) {
    // The listener is detached while the box is toggled, so onActivityToggled does not also fire
    // and the presenter gets exactly one setActivityOption call for each row click.
    itemBinding.checkBox.setOnCheckedChangeListener(null);
    MaterialCheckBox checkBox = itemBinding.checkBox;
    checkBox.setChecked(!checkBox.isChecked());
    itemBinding.checkBox.setOnCheckedChangeListener(changeListener);
    presenter.setActivityOption(type, itemBinding.checkBox.isChecked());
  }

  private void onActivityToggled(String type, CompoundButton compoundButton, boolean isChecked) {
    presenter.setActivityOption(type, isChecked);
  }

  private void onPeriodOptionClick(QuotationFilterDisplayItem.PeriodOption period, View view) {
    presenter.selectPeriod(period.getType());
  }

  private boolean onDateFieldTouch(boolean isMin, View view, MotionEvent motionEvent) {

    // Pass the touch on to the field while it is disabled
    TextView field = (TextView) view;
    field.setEnabled(false);
    field.onTouchEvent(motionEvent);
    field.setEnabled(true);

    // Only react when the touch is released
    if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
      presenter.pickDate(isMin);
    }

    // Returning true consumes the event, so the field's own touch handling runs only through the
    // forwarded call above.
    return true;
  }

  private void bindListeners() {
    // Must come first: it throws when no arguments are set, and it fills filterEvent, which
    // setFilter then receives.
    QuotationFilterFragmentBuilder.injectArguments(this);
    binding.applyButton.setOnClickListener(this::onClearClick);
    presenter.setFilter(filterEvent);
  }

  private void styleDialogButton(Button buttonView) {
    // Color.parseColor throws on a color string it cannot parse, and the one-argument setTextSize
    // takes scaled pixels.
    buttonView.setTextColor(Color.parseColor(StyleConfig.getPrimaryColor()));
    buttonView.setTypeface(StyleConfig.getTypeface(getContext(), "h2"));
    buttonView.setTextSize(15);
  }


  @Override
  public void showTotals(long totalFilter, long total) {
    // unused
  }

  @Override
  public void showRange(String minDate, String maxDate, String minDateTitle, String maxDateTitle) {
    // Undone by resetFilter, which hides the range again.
    binding.rangeLayout.setVisibility(View.VISIBLE);
    binding.fromDateField.setText(minDate);
    binding.toDateField.setText(maxDate);
    // The touch listeners are attached here and not in bindListeners, so the fields react only
    // once a range has been shown.
    binding.fromDateField.setOnTouchListener(createTouchListener(true));
    binding.toDateField.setOnTouchListener(createTouchListener(false));
  }

  @Override
  public void showCounts(long activeCount, long count) {
    // not used
  }

  @Override
  public void showFilter(QuotationFilterDisplayItem filter) {

    // Search view
    binding.searchView.setHint(filter.getSearchPlaceholder());
    binding.searchView.setRadius(8);
    binding.searchView.setIcon(new IconBuilder(requireContext())
            .icon(WbiIconFont.WbiIcon.interface_search)
            .sizeDp(requireContext().getResources().getInteger(IntegerResources.searchIconSize))
            .colorRes(ColorResources.searchIconColor));
    // The term is set before the watcher below is added, so restoring it does not pass back to
    // setSearchTerm through that watcher.
    if (filter.getSearchTerm() != null) binding.searchView.setText(filter.getSearchTerm());
    boolean isSearchTermSet = (filter.getSearchTerm() != null && filter.getSearchTerm().length() > 0);
    // The clear item starts visible only for a non-empty term, and the watcher keeps it in step
    // after that.
    binding.searchView.getMenu()
        .findItem(ViewIds.clearMenuItem)
        .setIcon(new IconBuilder(requireContext())
            .icon(WbiIconFont.WbiIcon.interface_cross)
            .sizeDp(16)
            .colorRes(ColorResources.accentColor))
        .setVisible(isSearchTermSet)
        .setOnMenuItemClickListener(this::onClearMenuItemClick);

    binding.searchView.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The clear item follows the live text, and every edit, clearing included, goes to
        // presenter.setSearchTerm.
        boolean isSearchTermSet = charSequence.length() > 0;
        binding.searchView.getMenu().findItem(ViewIds.clearMenuItem).setVisible(isSearchTermSet);
        presenter.setSearchTerm(charSequence.toString());
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    });

    // Interval Title
    binding.periodTitle.setText(filter.getPeriodTitle());
    // Emptying the container first lets showFilter run again without duplicating the options.
    binding.periodContainer.removeAllViews();

    Iterator<QuotationFilterDisplayItem.PeriodOption> periods = filter
        .getPeriodOptions()
        .iterator();
    while (periods.hasNext()) {
      QuotationFilterDisplayItem.PeriodOption item = periods.next();

      // Inflating the radio button template
      LayoutInflater inflater = LayoutInflater.from(getContext());
      WuerthRadioButton radioButton = RadioButtonBinding.inflate(inflater, binding.getRoot(), false).getRoot();
      // Each button gets a freshly generated id, so the ids stay distinct within the container.
      int id = View.generateViewId();
      radioButton.setText(item.getTitle());
      int paddingVertical = DensityUtils.dpToPx(10);
      radioButton.setPadding(DensityUtils.dpToPx(20), paddingVertical, DensityUtils.dpToPx(40), paddingVertical);
      radioButton.setId(id);
      // Only the option whose type equals the selected period starts checked; clicks go to
      // selectPeriod and leave the state to the presenter.
      if (item.getType().equals(filter.getSelectedPeriod())) radioButton.setChecked(true);
      radioButton.setOnClickListener(view -> onPeriodOptionClick(item, view));
      LinearLayout divider = new LinearLayout(getContext());
      divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(1)));
      divider.setBackgroundColor(getResources().getColor(ColorResources.dividerColor));

      binding.periodContainer.addView(radioButton);
      // hasNext is checked after next(), so dividers go between options and none follows the last
      // one; a single option gets no divider.
      if (periods.hasNext()) binding.periodContainer.addView(divider);
    }

    // Activities Title
    binding.activityTitle.setText(filter.getActivityTitle());
    binding.activityContainer.removeAllViews();
    Iterator<Map.Entry<String, QuotationFilterDisplayItem.ActivityOption>> entries =
        filter.getActivityOptions().entrySet().iterator();
    while (entries.hasNext()) {
      Map.Entry<String, QuotationFilterDisplayItem.ActivityOption> entry = entries.next();
      // The map key is the activity type sent to the presenter, and each row captures its own copy
      // of it in both listeners.
      final String type = entry.getKey();
      QuotationFilterDisplayItem.ActivityOption value = entry.getValue();
      ActivityRowBinding itemBinding = ActivityRowBinding.inflate(
          LayoutInflater.from(requireContext()), binding.getRoot(), false);
      // The checked state is set before the listener is attached, so filling the row does not call
      // setActivityOption.
      itemBinding.checkBox.setChecked(value.isChecked());
      itemBinding.activityLabel.setIndicatorLabel(value.getTitle());
      itemBinding.activityLabel.setIndicatorColorHex(value.getColor());
      CompoundButton.OnCheckedChangeListener listener = (compoundButton, isChecked) ->
          onActivityToggled(type, compoundButton, isChecked);
      itemBinding.checkBox.setOnCheckedChangeListener(listener);
      // A tap anywhere on the row toggles the box through onActivityRowClick.
      itemBinding.getRoot().setOnClickListener(view -> onActivityRowClick(itemBinding, listener, type, view));

      LinearLayout divider = new LinearLayout(getContext());
      divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(1)));
      divider.setBackgroundColor(getResources().getColor(ColorResources.dividerColor));

      binding.activityContainer.addView(itemBinding.getRoot());
      if (entries.hasNext()) binding.activityContainer.addView(divider);
    }

    // Apply button title
    binding.applyButton.setText(filter.getButtonTitle());
  }

  @Override
  public void resetFilter() {
    binding.rangeLayout.setVisibility(View.GONE);
  }

  @Override
  public void showOption(String value, boolean isMin) {
    if (isMin) binding.fromDateField.setText(value);
    else binding.toDateField.setText(value);
  }

  @Override
  public void showSearch(String value, long minDate, long maxDate, boolean isMin, String notFoundText,
                         String headline, String buttonTitle) {

    // value must be in year-month-day form with three numeric parts, or the parsing below throws.
    String[] ymd = value.split("-");

    // Initialize the picker
    int y = Integer.parseInt(ymd[0]);
    // Moved back to the picker's zero-based month; onDateSelected adds the one again.
    int m = Integer.parseInt(ymd[1]) - 1;
    int d = Integer.parseInt(ymd[2]);
    DatePickerDialog datePicker = new DatePickerDialog(requireContext(), (view, year, month, day) ->
        onDateSelected(isMin, view, year, month, day), y, m, d);

    // Adjust dates
    datePicker.getDatePicker().setMinDate(minDate);
    datePicker.getDatePicker().setMaxDate(maxDate);

    datePicker.show();

    // The buttons are styled after show(), because an AlertDialog's getButton returns null until
    // the dialog has been created.
    styleDialogButton(datePicker.getButton(DatePickerDialog.BUTTON_POSITIVE));
    styleDialogButton(datePicker.getButton(DatePickerDialog.BUTTON_NEGATIVE));
  }

  @Override
  public void showSummaryLine(String title, String message, String buttonTitle) {
    // Shows a dialog with a single button; closing it triggers no further call here.
    new MaterialDialog.Builder(requireContext())
        .title(title)
        .content(message)
        .positiveText(buttonTitle)
        .build()
        .show();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (binding == null) binding = QuotationFilterBinding.inflate(inflater, container, false);
    return createView(binding, this::bindListeners);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    presenter.destroy();
  }

  @Override
  public void onStart() {
    super.onStart();
    presenter.start();
  }

  @Override
  public void onStop() {
    super.onStop();
    presenter.pause();
  }

  @Override
  public void applyFilter() {
    // Closing the host activity ends the filter screen.
    requireActivity().finish();
  }

}
