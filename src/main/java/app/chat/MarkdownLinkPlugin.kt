/*
 * Markwon plugin that sets the heading typeface and block margin, opens clicked links as
 * ACTION_VIEW intents, and colors every link. Markwon calls these hooks while it builds its
 * instance.
 */
package app.chat

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.style.ForegroundColorSpan
import app.resources3.StyleConfig
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory
import io.noties.markwon.core.MarkwonTheme
import org.commonmark.node.Link

/**
 * Colors markdown links and opens them with an ACTION_VIEW intent on click
 */
class MarkdownLinkPlugin(
	private val context: Context,
	private val useDefaultText: Boolean = false
) : AbstractMarkwonPlugin() {

	override fun configureTheme(builder: MarkwonTheme.Builder) {
		// Uses the StyleConfig typeface "defaultText" when useDefaultText is set, otherwise "h2".
		builder
			.headingTypeface(StyleConfig.getTypeface(context, if (useDefaultText) "defaultText" else "h2"))
			.blockMargin(8)
			.build()
	}

	override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
		builder.linkResolver { _, link ->
			val browserIntent =
				Intent(Intent.ACTION_VIEW, Uri.parse(link))
			context.startActivity(browserIntent)
		}
	}

	override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
		// appendFactory keeps any Link spans already registered and adds the color span alongside
		// them.
		builder.appendFactory(Link::class.java, LinkColorSpanFactory())
	}

	inner class LinkColorSpanFactory : SpanFactory {
		override fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any {
			// Reads the "h1" color on every link. Color.parseColor throws IllegalArgumentException
			// if the string cannot be parsed.
			return ForegroundColorSpan(Color.parseColor(StyleConfig.getTextColor("h1")))
		}
	}

}
