/*
 * Parses HTML into a Spanned, using legacy mode on API 24 and up and the deprecated one-argument
 * call below that.
 */
package app.bullet

import android.os.Build
import android.text.Html
import android.text.Spanned

internal fun fromHtml(
    source: String
): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(
            source,
            Html.FROM_HTML_MODE_LEGACY
        )
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(source)
    }
}
