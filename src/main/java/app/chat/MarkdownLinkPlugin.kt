package app.chat

import Bc.a_2
import Bc.g_2
import Bc.j_2
import Bc.q
import Bc.s_2
import Cc.c_2
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.style.ForegroundColorSpan
import app.resources3.StyleConfig
import if_.i_2

/**
 * Colors markdown links and opens them with an ACTION_VIEW intent on click
 */
class MarkdownLinkPlugin(
	private val context: Context,
	private val useDefaultText: Boolean = false
) : a_2() {

	/**
	 * "defaultText" is used when useDefaultText is set, and "h2" otherwise.
	 */
	override fun c(builder: c_2.a_2) {
		builder
			.E(StyleConfig.getTypeface(context, if (useDefaultText) "defaultText" else "h2"))
			.B(8)
			.z()
	}

	override fun i(builder: g_2.b_2) {
		builder.i { _, link ->
			val browserIntent =
				Intent(Intent.ACTION_VIEW, Uri.parse(link))
			// Every clicked link starts an ACTION_VIEW intent for the parsed URI.
			context.startActivity(browserIntent)
		}
	}

	override fun a(builder: j_2.a_2) {
		builder.a(i_2::class.java, LinkColorSpanFactory())
	}

	inner class LinkColorSpanFactory : s_2 {
		override fun a(configuration: g_2, props: q): Any {
			// Color.parseColor throws IllegalArgumentException if the configured "h1" color cannot
			// be parsed.
			return ForegroundColorSpan(Color.parseColor(StyleConfig.getTextColor("h1")))
		}
	}

}
