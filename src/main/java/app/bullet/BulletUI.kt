/*
 * Builds a display model from a Bullet by parsing two text values as HTML into Spanned and
 * wrapping them, plus an image reference; each absent source value leaves its field null.
 */
package app.bullet

import com.stripe.android.financialconnections.model.Bullet
import com.stripe.android.financialconnections.ui.d_2
import com.stripe.android.financialconnections.ui.e_2

data class BulletUI(
    val title: e_2?,
    val content: e_2?,
    val imageResource: d_2?
) {
    internal companion object {
        /**
         * Each field is mapped on its own through safe calls, so one missing value never blocks
         * the other two.
         */
        fun fromBullet(bullet: Bullet) = with(bullet) {
            BulletUI(
                imageResource = c()?.a()?.let { url -> d_2.a_2(url) },
                title = d()?.let { title ->
                    e_2.d_2(
                        fromHtml(title)
                    )
                },
                content = a()?.let { content ->
                    e_2.d_2(
                        fromHtml(content)
                    )
                }
            )
        }
    }
}
