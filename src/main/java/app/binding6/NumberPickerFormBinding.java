/*
 * Binds a form layout rooted at a LinearLayout to two NumberPicker widgets, two inner
 * LinearLayouts and four text views. inflate creates it from LayoutIds.numberPickerForm and calls
 * bind, which fills eight final public fields in one pass. Callers then use the fields directly.
 * The binding itself sets no picker range or value.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import n7.LayoutIds;
import n7.ViewIds;

/**
 * View binding for a layout XML file; holds all views of that layout that have an ID.<br>
 * <br>
 * Resolving an ID to an object is done here at creation of the object<br>
 *
 */
public final class NumberPickerFormBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final NumberPicker picker;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final WuerthTextView label;

    @NonNull
    public final WuerthTextView unit;

    /**
     * Looked up under ViewIds.secondPicker, separately from picker, which comes from
     * ViewIds.firstPicker.
     */
    @NonNull
    public final NumberPicker secondPicker;

    @NonNull
    public final LinearLayout row;

    @NonNull
    public final WuerthTextView hint;

    @NonNull
    public final WuerthTextView note;

    private NumberPickerFormBinding(@NonNull final LinearLayout rootView, @NonNull final NumberPicker picker, @NonNull final LinearLayout container, @NonNull final WuerthTextView label, @NonNull final WuerthTextView unit, @NonNull final NumberPicker secondPicker, @NonNull final LinearLayout row, @NonNull final WuerthTextView hint, @NonNull final WuerthTextView note){
        this.root = rootView;
        this.picker = picker;
        this.container = container;
        this.label = label;
        this.unit = unit;
        this.secondPicker = secondPicker;
        this.row = row;
        this.hint = hint;
        this.note = note;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Runs eight lookups nested eight levels deep: firstPicker, pickerContainer, pickerLabel,
     * pickerUnit, secondPicker, pickerRow, pickerHint and pickerNote. Only the innermost branch
     * calls the constructor, so a partial set of views never produces a binding.
     */
    @NonNull
    public static NumberPickerFormBinding bind(@NonNull final View rootView) {
        // Reassigned before each lookup so the throw below can report which one failed.
        int id;
        id = ViewIds.firstPicker;
        final NumberPicker picker = ViewBindings.findChildViewById(rootView, id);
        if (picker != null) {
            id = ViewIds.pickerContainer;
            final LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = ViewIds.pickerLabel;
                final WuerthTextView label = ViewBindings.findChildViewById(rootView, id);
                if (label != null) {
                    id = ViewIds.pickerUnit;
                    final WuerthTextView unit = ViewBindings.findChildViewById(rootView, id);
                    if (unit != null) {
                        id = ViewIds.secondPicker;
                        final NumberPicker secondPicker = ViewBindings.findChildViewById(rootView, id);
                        if (secondPicker != null) {
                            id = ViewIds.pickerRow;
                            final LinearLayout row = ViewBindings.findChildViewById(rootView, id);
                            if (row != null) {
                                id = ViewIds.pickerHint;
                                final WuerthTextView hint = ViewBindings.findChildViewById(rootView, id);
                                if (hint != null) {
                                    id = ViewIds.pickerNote;
                                    final WuerthTextView note = ViewBindings.findChildViewById(rootView, id);
                                    if (note != null) {
                                        // The cast requires a LinearLayout root; another root
                                        // class fails with ClassCastException even when all eight
                                        // children are present.
                                        return new NumberPickerFormBinding((LinearLayout) rootView, picker, container, label, unit, secondPicker, row, hint, note);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: the pickers, container, label and unit are present but pickerRow is missing.
        // secondPicker was the last success, id holds ViewIds.pickerRow, and that ID goes into the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static NumberPickerFormBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(LayoutIds.numberPickerForm, parent, false);
        // With a null parent and attachToParent true, this call throws, so attaching needs a real
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
