/*
 * Shows a single-field text input dialog and keeps the last one shown, so getDialog returns it, or
 * null until show has run.
 */
package app.common2

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import app.support.LocalizedStrings
import com.afollestad.materialdialogs.MaterialDialog

class TextInputDialog {
    private var mDialog: MaterialDialog? = null

    fun getDialog(): MaterialDialog? = mDialog

    fun show(
        context: Context,
        title: String,
        message: String?,
        currentValue: String,
        inputType: Int,
        maxLength: Int,
        okClickListener: MaterialDialog.InputCallback
    ) {
        // With autoDismiss off, neither button closes the dialog by itself: the negative button
        // dismisses through onNegative, and closing after OK is left to okClickListener. The show
        // listener selects the prefilled currentValue, so typing replaces it.
        var builder = MaterialDialog.Builder(context)
            .title(title)
            .input("", currentValue, true, okClickListener)
            .inputType(inputType)
            .positiveText(context.getString(android.R.string.ok))
            .negativeText(LocalizedStrings.translateOrKey("camera_error_dismiss"))
            .onNegative { d, _ ->
                dismissView(d)
            }
            .autoDismiss(false)
            .inputRange(0, maxLength)
            .showListener { dialog ->
                selectAll(dialog)
            }

        if (message != null) {
            builder = builder.content(message)
        }

        mDialog = builder.show()
    }

    private fun dismissView(dialog: MaterialDialog) {
        dialog.dismiss()

    }

    /**
     * The !! throws if the shown dialog has no view with the id android.R.id.input.
     */
    private fun selectAll(dialog: DialogInterface) {
        val input: EditText =
            (dialog as Dialog).findViewById<EditText>(android.R.id.input)!!
        input.selectAll()
    }
}
