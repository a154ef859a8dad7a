/*
 * Sets the hint on the grandparent TextInputLayout; a grandparent of any other type is left
 * untouched.
 */
package app.view.ext

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

fun EditText.setInputLayoutHint(hint: String?) {
    val parent = this.parent.parent
    if (parent is TextInputLayout) parent.hint = hint
}
