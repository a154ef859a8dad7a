/*
 * On decoding, passes the value from decoder.D() through MarkdownRenderer.toHtml, while encoding
 * hands the value to encoder.G without that step; the descriptor is named "MarkdownToHtml".
 */
package model.serializers

import app.consent.MarkdownRenderer
import binding.b_2
import fe.e_2
import fe.f_2
import fe.i_2

object MarkdownHtmlSerializer : b_2<String> {

    private val descriptor: f_2 =
        i_2.a(
            "MarkdownToHtml",
            e_2.i_2.a
        )

    override fun a(): f_2 {
        return descriptor
    }

    override fun b(decoder: ge.e_2): String {
        return MarkdownRenderer.toHtml(decoder.D())
    }

    override fun d(encoder: ge.f_2, value: String) {
        return encoder.G(value)
    }

}
