package app.common2

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import app.support.LocalizedStrings
import f2.f_2

class TextInputDialog {
    /**
     * Null until show runs; each call replaces it with the newly built dialog.
     */
    private var mDialog: f_2? = null

    fun getDialog(): f_2? = mDialog

    fun show(
        context: Context,
        title: String,
        message: String?,
        currentValue: String,
        inputType: Int,
        maxLength: Int,
        okClickListener: f_2.h_2
    ) {
        var builder = f_2.e_2(context)
            .J(title)
            .p("", currentValue, true, okClickListener)
            .s(inputType)
            .E(context.getString(android.R.string.ok))
            .x(LocalizedStrings.translateOrKey("camera_error_dismiss"))
            .A { d, _ ->
                dismissView(d)
            }
            .b(false)
            .q(0, maxLength)
            .I { dialog ->
                selectAll(dialog)
            }

        // The message is added only when given; null leaves it out.
        if (message != null) {
            builder = builder.k(message)
        }

        mDialog = builder.H()
    }

    private fun dismissView(dialog: f_2) {
        dialog.dismiss()

    }

    private fun selectAll(dialog: DialogInterface) {
        // Assumes a Dialog holding a view with android.R.id.input; otherwise the cast or the
        // non-null assignment throws.
        val input: EditText =
            (dialog as Dialog).findViewById(android.R.id.input)
        input.selectAll()
    }
}
