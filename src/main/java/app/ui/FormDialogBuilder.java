/*
 * Builds a non-cancelable dialog whose body is a vertical stack of text lines and input fields.
 * Each field is paired with a validator at the same index. Fields and validators are appended
 * together, so index i in one list always belongs to index i in the other. When the positive
 * button is pressed, each field's current text is collected and checked by its validator, and
 * errors are shown on the field's input layout. The submit listener then gets the texts and
 * whether all of them passed, and the dialog dismisses itself only on success.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import app.resources3.StyleConfig;
import com.google.android.material.textfield.TextInputLayout;
import com.welsaza.android.wuerth.common.controls.WuerthEditText;
import com.welsaza.android.wuerth.common.controls.WuerthTextView;

import java.util.ArrayList;
import java.util.List;

public class FormDialogBuilder extends MaterialDialog.Builder {
    private final Context context;
    private final List editTexts;
    /**
     * A ready-made validator for required fields: null or empty text yields an error message, and
     * anything else passes with null.
     */
    public Validator requiredValidator = new Validator() {
        @Override
        public CharSequence validate(CharSequence charSequence) {
            if (TextUtils.isEmpty(charSequence)) {
                return FormDialogBuilder.this.context.getString(android.R.string.no);
            }
            return null;
        }
    };
    private final LinearLayout container;
    private final List validators;

    public interface SubmitListener {
        /**
         * Receives the field texts in the order the fields were added, plus a flag that is true
         * only when every validator returned null.
         */
        void onSubmit(MaterialDialog dialog, List list, boolean z);
    }

    public interface Validator {
        /**
         * Returns null for valid input, otherwise the error message to show on the field.
         */
        CharSequence validate(CharSequence charSequence);
    }

    public FormDialogBuilder(Context context) {
        super(context);
        this.context = context;
        this.editTexts = new ArrayList();
        this.validators = new ArrayList();
        LinearLayout linearLayout = new LinearLayout(context);
        this.container = linearLayout;
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        cancelable(false);
    }

    // Validator for optional fields: never reports an error.
    private static CharSequence acceptAny(CharSequence charSequence) {
        return null;
    }

    public FormDialogBuilder addField(CharSequence text, CharSequence hint) {
        return addValidatedField(text, hint, new Validator() {
            @Override
            public final CharSequence validate(CharSequence input) {
                return FormDialogBuilder.acceptAny(input);
            }
        });
    }

    public FormDialogBuilder addText(String str) {
        TextView textView = new WuerthTextView(this.context,
                StyleConfig.getFontFileName("defaultText").replace(".ttf", ""));
        textView.setText(str);
        this.container.addView(textView);
        // The same container is set as the custom view on every call, so the dialog body is in
        // place whichever add method runs first.
        customView(this.container, true);
        return this;
    }

    public FormDialogBuilder addValidatedField(CharSequence text, CharSequence hint,
            Validator validator) {
        WuerthEditText wuerthEditText = new WuerthEditText(this.context,
                StyleConfig.getFontFileName("defaultText").replace(".ttf", ""));
        wuerthEditText.setText(text);
        TextInputLayout textInputLayout = new TextInputLayout(this.context);
        textInputLayout.addView(wuerthEditText);
        textInputLayout.setHint(hint);
        this.editTexts.add(wuerthEditText);
        this.validators.add(validator);
        this.container.addView(textInputLayout);
        customView(this.container, true);
        return this;
    }

    public FormDialogBuilder setSubmitListener(final SubmitListener submitListener) {
        callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onNegative(MaterialDialog dialog) {
                super.onNegative(dialog);
                dialog.dismiss();
            }

            @Override
            public void onNeutral(MaterialDialog dialog) {
                super.onNeutral(dialog);
                dialog.dismiss();
            }

            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                ArrayList arrayList = new ArrayList();
                for (EditText editText : (List<EditText>) FormDialogBuilder.this.editTexts) {
                    arrayList.add(editText.getText());
                }
                boolean z = true;
                for (int i = 0; i < arrayList.size(); i++) {
                    CharSequence charSequence = (CharSequence) arrayList.get(i);
                    CharSequence charSequenceValidate = ((Validator) FormDialogBuilder.this.validators.get(i))
                            .validate(charSequence);
                    if (charSequenceValidate != null) {
                        // TextInputLayout places the edit text inside an inner frame, so the
                        // layout that shows the error is two parents up.
                        TextInputLayout textInputLayout = (TextInputLayout) ((EditText) FormDialogBuilder.this.editTexts
                                .get(i)).getParent().getParent();
                        textInputLayout.setError(charSequenceValidate);
                        z = false;
                    }
                }
                // The listener runs on failure too, so it must check the flag before acting on the
                // texts.
                submitListener.onSubmit(dialog, arrayList, z);
                if (z) {
                    dialog.dismiss();
                }
            }
        });
        return this;
    }
}
