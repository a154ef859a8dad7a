/*
 * Each helper shows a TextView with a value, or hides it with GONE when the value is null; an
 * empty string still shows the view.
 */
package app.view.ext

import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat

/**
 * Parses the text as HTML in legacy mode before setting it.
 */
fun TextView.setHtmlTextOrHide(text: String?) {
    if (text == null) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        this.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}

fun TextView.setTextOrHide(text: String?) {
    if (text == null) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        this.text = text
    }
}

/**
 * Lets the caller decide how the non-null text is applied.
 */
fun TextView.setTextOrHideWith(text: String?, setText: (String) -> Unit) {
    if (text == null) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        setText(text)
    }
}
