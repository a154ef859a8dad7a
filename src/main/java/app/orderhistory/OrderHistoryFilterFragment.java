/*
 * Runs the order history filter screen: it sends the user's search text, search type, date option,
 * date field taps and picked dates to a presenter, and redraws its views when the presenter calls
 * the OrderHistoryView methods. The presenter is set from outside through
 * OrderHistoryFilterInjector. The filter event is read from the fragment arguments in
 * setupListeners and then handed to the presenter. The presenter's start, pause and destroy calls
 * follow onStart, onStop and onDestroy. showFilter, showOrderSummary, applyQuery and setFlag
 * rebuild or update the search bar, the date options and the two date fields.
 */
package app.orderhistory;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.welsaza.android.wuerth.common.controls.WuerthRadioButton;
import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.views.OrderHistoryFilterDisplayItem;

import app.common2.BaseViewFragment;
import app.contract.OrderHistoryView;
import app.binding2.OrderHistoryFilterBinding;
import app.binding6.RadioButtonBinding;
import app.iconfont.WbiIconFont;
import icons.IconBuilder;
import app.res.ResIdsB;
import app.res.ResIdsD;
import app.res.ViewIds;
import app.resources3.DensityUtils;
import app.resources3.StyleConfig;

public class OrderHistoryFilterFragment extends BaseViewFragment implements OrderHistoryView {
    /**
     * Package-private so OrderHistoryFilterFragmentBuilder.bindArguments can fill it from the
     * arguments bundle; it stays null when the bundle holds no filter event.
     */
    BusEvents.OrderHistoryFilterEvent filterEvent;

    /**
     * Package-private so OrderHistoryFilterInjector can set it; the lifecycle callbacks and click
     * handlers use it without a null check, so it must be injected before the view is set up or
     * started.
     */
    com.torlera.core.presenters.OrderHistoryView presenter;

    /**
     * Kept when the view is recreated, because onCreateView inflates it only while it is still
     * null.
     */
    private OrderHistoryFilterBinding binding;

    @Override
    public void showTitle(String hint) {
        binding.searchView.setHint(hint);
    }

    @Override
    public void showDateRange(long minDate, long maxDate) {
    }

    @Override
    public void showTotalRange(long min, long max) {

    }

    @Override
    public void clearList() {
        // Hides the start and end date fields; showOrderSummary makes them visible again.
        binding.dateRangeContainer.setVisibility(View.GONE);
    }

    @Override
    public void showNote(String text) {
        binding.searchButton.setText(text);
    }

    @Override
    public void showOrderSummary(String startLabel, String endLabel, String dateFrom, String dateTo) {
        binding.dateRangeContainer.setVisibility(View.VISIBLE);
        binding.startDateView.setText(startLabel);
        binding.endDateView.setText(endLabel);
        // The listeners are replaced on each call, and the captured flag tells the shared handler
        // which of the two fields was touched.
        binding.startDateView.setOnTouchListener(createTouchListener(true));
        binding.endDateView.setOnTouchListener(createTouchListener(false));
    }

    private View.OnTouchListener createTouchListener(boolean isStartTime) {
        return (view, motionEvent) -> onDateFieldTouched(isStartTime, view, motionEvent);
    }

    @Override
    public void applyQuery(String date, long minDate, long maxDate, boolean isStartTime, String minValue, String maxValue, String step) {
        // Expects the date as year, month and day joined by hyphens; fewer than three parts throws
        // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
        String[] dateParts = date.split("-");
        int year = Integer.parseInt(dateParts[0]);
        // DatePickerDialog counts months from zero, so a month part of 1 becomes 0.
        int month = Integer.parseInt(dateParts[1]) - 1;
        int day = Integer.parseInt(dateParts[2]);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), (view, selectedYear, monthOfYear, dayOfMonth) -> {
            onDatePicked(isStartTime, view, selectedYear, monthOfYear, dayOfMonth);
        }, year, month, day);
        // minDate and maxDate are epoch milliseconds and limit which days the picker lets the user
        // choose.
        datePickerDialog.getDatePicker().setMinDate(minDate);
        datePickerDialog.getDatePicker().setMaxDate(maxDate);
        datePickerDialog.show();
        // The buttons are styled only after show(), because an AlertDialog creates its buttons
        // when it is shown and getButton returns null before that.
        styleDialogButton(datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE));
        styleDialogButton(datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE));
    }

    /**
     * Turns the picker's zero-based month and raw day into a zero-padded year-month-day string,
     * the same shape applyQuery parses, and passes it to the presenter with the start/end flag;
     * for example monthOfYear 8 becomes 9 and is padded to "09", while dayOfMonth 12 stays "12".
     */
    private void onDatePicked(boolean isStartTime, DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        String month = "";
        monthOfYear += 1;
        if (monthOfYear < 10) {
            month = "0" + monthOfYear;
        } else {
            month = monthOfYear + "";
        }
        String day = "";
        if (dayOfMonth < 10) {
            day = "0" + dayOfMonth;
        } else {
            day = dayOfMonth + "";
        }
        String selectedDate = String.format("%s-%s-%s", year, month, day);
        presenter.onDateSelected(selectedDate, isStartTime);
    }

    private void styleDialogButton(Button button) {
        button.setTextColor(Color.parseColor(StyleConfig.getPrimaryColor()));
        // Uses the "h2" typeface and the primary colour from StyleConfig, with a fixed 15sp text
        // size.
        button.setTypeface(StyleConfig.getTypeface(getContext(), "h2"));
        button.setTextSize(15f);
    }

    @Override
    public void showFilter(OrderHistoryFilterDisplayItem item) {
        binding.searchView.setHint(item.getPlaceholder());
        binding.searchView.setRadius(8f);
        Menu menu = binding.searchView.getMenu();
        binding.searchView.setIcon(new IconBuilder(requireContext()).icon(WbiIconFont.WbiIcon.interface_search)
                .sizeDp(requireContext().getResources().getInteger(ResIdsD.iconSize))
                .colorRes(ResIdsB.searchIconColor)
        );
        // The clear icon starts visible only for a non-null, non-empty term; onTextChanged keeps
        // it in step after that.
        boolean showClear = item.getSearchTerm() != null && item.getSearchTerm().length() > 0;
        menu.findItem(ViewIds.clearSearch)
                .setIcon(new IconBuilder(requireContext()).icon(WbiIconFont.WbiIcon.interface_cross).color(Color.parseColor(StyleConfig.getPrimaryColor())).sizeDp(16))
                .setVisible(showClear)
                .setOnMenuItemClickListener(this::onClearSearchClicked);
        if (item.getSearchTerm() != null) {
            // The term is restored before this call adds its watcher, so that watcher does not
            // report the restored text to the presenter.
            binding.searchView.setText(item.getSearchTerm());
        }
        binding.searchView.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Each change toggles the clear icon and sends the whole current text, not just the
            // edited part, to the presenter.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean show = s.length() > 0;
                binding.searchView.getMenu()
                        .findItem(ViewIds.clearSearch)
                        .setVisible(show);
                presenter.onSearchTermChanged(s.toString());
            }

            public void afterTextChanged(Editable s) {

            }
        });
        // Any other type, null included, checks the order number button instead of the article
        // number button.
        boolean isProductNumber = "PRODUCTNUMBER".equals(item.getSearchTermType());

        setupFilterButton(binding.articleNumberButton, item.getArticleNumberText(), isProductNumber, this::onProductNumberClicked);
        setupFilterButton(binding.orderNumberButton, item.getOrderNumberText(), !isProductNumber, this::onOrderNumberClicked);
        binding.dateTitleView.setText(item.getDateTitle());
        // Cleared first, so calling showFilter again rebuilds the option list instead of adding to
        // it.
        binding.dateOptionsContainer.removeAllViews();
        for (OrderHistoryFilterDisplayItem.DateOption option : item.getDateOptions()) {
            WuerthRadioButton radioButton = RadioButtonBinding.inflate(LayoutInflater.from(getContext()), binding.dateOptionsContainer, false).getRoot();
            int generatedId = View.generateViewId();
            radioButton.setText(option.getTitle());
            int topBottomPadding = DensityUtils.dpToPx(10f);
            int leftRightPadding = DensityUtils.dpToPx(20f);
            radioButton.setPadding(leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding);
            radioButton.setId(generatedId);
            // Only the option whose type equals the selected date type starts checked; getType()
            // must not return null here.
            if (option.getType().equals(item.getSelectedDateType())) {
                radioButton.setChecked(true);
            }
            radioButton.setOnClickListener(v -> onDateOptionClicked(option, v));

            // A 1dp divider is added before each radio button, so every option, the first one
            // included, has a line above it.
            View separatorLine = new LinearLayout(getContext());
            separatorLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(1f)));
            separatorLine.setBackgroundColor(getResources().getColor(ResIdsB.dividerColor));
            binding.dateOptionsContainer.addView(separatorLine);

            binding.dateOptionsContainer.addView(radioButton);
        }
    }

    private void setupFilterButton(MaterialButton button, String text, boolean isSelected, View.OnClickListener listener) {
        button.setText(text);
        button.setChecked(isSelected);
        button.setOnClickListener(listener);
    }

    @Override
    public void setFlag(String text, boolean isStartDate) {
        if (isStartDate) {
            binding.startDateView.setText(text);
        } else {
            binding.endDateView.setText(text);
        }
    }

    /**
     * Setting empty text fires onTextChanged, which hides this icon and sends an empty term to the
     * presenter; returning true marks the click as handled.
     */
    private boolean onClearSearchClicked(MenuItem menu) {
        binding.searchView.setText("");
        return true;
    }


    private void onProductNumberClicked(View view) {
        presenter.onSearchTermTypeSelected("PRODUCTNUMBER");
    }

    private void onOrderNumberClicked(View view) {
        presenter.onSearchTermTypeSelected("ORDERNUMBER");
    }


    private void onDateOptionClicked(OrderHistoryFilterDisplayItem.DateOption option, View view) {
        presenter.onDateOptionSelected(option.getType());
    }

    /**
     * Takes every touch by returning true, and asks the presenter for the picker only on
     * ACTION_UP, so one tap triggers it once and not again on down or move events.
     */
    private boolean onDateFieldTouched(boolean isStartTime, View view, MotionEvent motionEvent) {
        TextView field = (TextView) view;
        // The field handles the touch while disabled, so it shows the press but takes no input
        field.setEnabled(false);
        field.onTouchEvent(motionEvent);
        field.setEnabled(true);
        if (motionEvent.ACTION_UP == motionEvent.getAction()) {
            presenter.onDateFieldClicked(isStartTime);
        }
        return true;
    }

    private void onSearchClicked(View view) {
        presenter.onSearchButtonClicked();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            binding = OrderHistoryFilterBinding.inflate(inflater, container, false);
        }
        return createView(binding, this::setupListeners);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released when the fragment itself is destroyed, not when only its view
        // is destroyed.
        presenter.destroy();
    }

    private void setupListeners() {
        // Arguments are bound first so that the presenter receives filterEvent already filled in;
        // bindArguments throws IllegalStateException when the fragment has no arguments bundle.
        OrderHistoryFilterFragmentBuilder.bindArguments(this);
        presenter.setFilterEvent(filterEvent);
        binding.searchButton.setOnClickListener(this::onSearchClicked);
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
    public void showLoading() {
        // Closes the hosting activity; the null check covers a fragment that is no longer attached
        // to one.
        if(getActivity() != null) getActivity().finish();
    }
}
