/*
 * Edits a NumericParameter through a text field and a seek bar kept in step. setModel and
 * onActivityCreated each call setupViews once both the model and the activity's views exist.
 * Pressing Enter in the field or releasing the slider stores the value in the model, calls
 * queryGroups and refreshes the category fragments; the clear button resets the model. Slider
 * positions map to values by adding minimum minus one, and position 0 stands for no value.
 */
package app.filter2;

import app.model.ZenteRa;
import app.model.NumericParameter;
import app.view.ext.KeyboardUtils;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welsaza.android.wuerth.common.controls.WuerthClearableEditText;
import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * Holds the widget needed for a numeric input.
 */
public class QuantityFragment extends BaseFragment {
    private boolean created = false;

    protected EditText valueInput;
    protected SeekBar seekBar;
    protected NumericParameter model;

    /**
     * Set just before setValue moves the slider from typed input, so the resulting
     * onProgressChanged does not rewrite the text; that callback clears the flag.
     */
    private boolean suppressSeekUpdate = false;
    protected WuerthClearableEditText clearableInput;

    private void setupViews() {
        bindLabelTwo();
        setupInput();
        setupSeekBar();
        bindLabelOne();
        bindLabelThree();
    }

    private void bindLabelOne() {
        TextView textView = (TextView) getActivity().findViewById(R.id.text_id_label_one);
        textView.setText(getActivity().getString(model.getLabelResource()));
    }

    private void bindLabelTwo() {
        TextView textView = (TextView) getActivity().findViewById(R.id.text_id_label_two);
        textView.setText(getActivity().getString(model.getUnit()));
    }

    private void setupInput() {
        clearableInput = (WuerthClearableEditText) getActivity().findViewById(R.id.view_edittext);

        // The clearable wrapper owns the actual EditText; key and text listeners go on the inner
        // view.
        valueInput = clearableInput.getEditTextView();

        LinearLayout linearLayout = (LinearLayout) getActivity().findViewById(R.id.linearLayout);

        clearableInput.setClearListener(new WuerthClearableEditText.ClearListener() {
            @Override
            public void onClear() {
                clearValue();
            }
        });
        // -1 means the model has no value, so the field stays empty.
        if (model.getValue() != -1) {
            valueInput.setText(String.valueOf(model.getValue()));
        }

        valueInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    EditText editText = (EditText) view;
                    String str = editText.getText().toString();

                    // An empty field becomes -1, which setValue turns into slider position 0 while
                    // still storing -1 in the model.
                    int result = -1;
                    if (!str.equals("")) {
                        result = Integer.parseInt(editText.getText().toString());
                    }
                    suppressSeekUpdate = true;
                    setValue(result);
                    KeyboardUtils.hideKeyboard(valueInput);
                    // Notify selected parameter has changed.
                    ZenteRa.getInstance().queryGroups();
                    notifyCategoryFragments();
                    // Moving focus to the surrounding layout takes it away from the input after
                    // the keyboard is hidden.
                    linearLayout.requestFocus();
                    return true;
                }
                return false;
            }
        });

        valueInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removing dots keeps the text an integer; setText triggers afterTextChanged again
                // with the cleaned text, and the cursor is moved back to the end.
                if (s.toString().contains(".")) {
                    valueInput.setText(s.toString().replace(".", ""));
                    valueInput.setSelection(valueInput.getText().length());
                } else if (!s.toString().equals("")) {
                    int current = Integer.parseInt(s.toString());
                    // Typed values above the maximum are replaced at once; with a maximum of 50,
                    // typing 75 shows 50. Values below the minimum are not changed here.
                    if (current > model.getMaximum()) {
                        valueInput.setText(Integer.toString(model.getMaximum()));
                    }
                }
            }
        });
    }

    private void setupSeekBar() {
        seekBar = (SeekBar) getActivity().findViewById(R.id.view_seek_bar);
        // One slider step per value plus position 0 for no value; with minimum 5 and maximum 50
        // the slider range is 0 to 46, where 1 means 5 and 46 means 50.
        seekBar.setMax(model.getMaximum() - model.getMinimum() + 1);

        if (model.getValue() != -1) {
            // A value of 12 with minimum 5 puts the slider at position 8.
            seekBar.setProgress(model.getValue() - model.getMinimum() + 1);
        }

        final SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (suppressSeekUpdate) {
                    suppressSeekUpdate = false;
                    return;
                }

                // While dragging, only the text is updated; the model changes when tracking stops.
                showValue(progress, false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Undoes the offset, so with minimum 5, position 8 stores 12.
                progress = progress + model.getMinimum() - 1;
                model.setValue(progress);

                // Notify selected parameter has changed.
                ZenteRa.getInstance().queryGroups();
                notifyCategoryFragments();
            }
        };

        seekBar.setOnSeekBarChangeListener(listener);

        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops parent views from taking over the drag, such as a scrolling container;
                // returning false leaves the touch to the seek bar itself.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    private void bindLabelThree() {
        TextView textView = (TextView) getActivity().findViewById(R.id.text_id_label_three);
        textView.setText(getActivity().getString(model.getStep()));
    }

    /**
     * Shows the value for the given slider position in the input field.
     *
     * @param progress     current slider position
     * @param updateSeeker not used
     */
    private void showValue(int progress, boolean updateSeeker) {
        // offset the position by the minimum
        progress = progress + model.getMinimum() - 1;
        // Position 0 maps to minimum minus one, which is below the minimum, so the field is
        // cleared instead of showing that number.
        if (progress < model.getMinimum()) {
            valueInput.setText("");
        } else {
            valueInput.setText(Integer.toString(progress));
        }
    }

    /**
     * Moves the slider to the given value and stores the value in the model.
     *
     * @param value new value for the widget
     */
    private void setValue(int value) {
        // Any value below the minimum, including -1 for empty input, moves the slider to 0; the
        // model still receives the value as given.
        if (value >= model.getMinimum()) {
            seekBar.setProgress(value - model.getMinimum() + 1);
        } else {
            seekBar.setProgress(0);
        }
        model.setValue(value);
    }

    public void clearValue() {
        // Moving the slider to 0 also fires onProgressChanged, which shows an empty field unless
        // the suppress flag is set.
        seekBar.setProgress(0);
        valueInput.setText("");
        model.reset();
        notifyCategoryFragments();
        ZenteRa.getInstance().queryGroups();
    }


    public void setModel(NumericParameter model) {
        this.model = model;
        // Before onActivityCreated the views cannot be found, so the model is only stored and
        // setupViews waits for that callback.
        if (created) {
            setupViews();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        created = true;
        if (model != null) {
            setupViews();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filter_quantity, container, false);
    }


    /**
     * If current controller handles selectable content, update dependent content and data source.
     */
    public void notifyCategoryFragments() {
        // Refreshes happen only when a fragment is registered under SUB_CATEGORIE_FRAGMENT. Both
        // tagged fragments are then cast and refreshed, the sub-category adapter before the main
        // category list.
        Object frag = getFragmentManager().findFragmentByTag("SUB_CATEGORIE_FRAGMENT");
        if (frag != null) {
            ((FilterListFragment) getFragmentManager().findFragmentByTag("SUB_CATEGORIE_FRAGMENT")).refreshAdapter();
            ((CategoryFragment) getFragmentManager().findFragmentByTag("MAIN_CATEGORIE_FRAGMENT")).refreshList();
        }
    }
}
