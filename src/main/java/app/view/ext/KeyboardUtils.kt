/*
 * Shows or hides the soft keyboard through the system InputMethodManager, and sizes a view in dp.
 */
package app.view.ext

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtils {

    @JvmStatic
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun setup(editText: EditText) {
        // Focus comes first so the keyboard has a field to attach to.
        editText.requestFocus()
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun setIconSize(view: View, sizeDp: Float) {
        // dp to pixels, truncated: 24f at density 2.0 gives 48.
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp, view.resources.displayMetrics).toInt()
        view.layoutParams.width = size
        view.layoutParams.height = size
        // Needed because changing the params in place does not relayout the view.
        view.requestLayout()
    }
}
