/*
 * Builds a vertical banner in code; each setter returns the view, so calls can be chained after
 * create.
 */
package app.filter3

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide

/**
 * Cart banner for an encore action: an image, a text and an action button. Taps on the image and
 * on the enabled button go to the same listener.
 */
class EncoreBannerView(context: Context) : LinearLayout(context) {

    private val imageView = ImageView(context)
    private val textView = TextView(context)
    private val button = Button(context)

    init {
        orientation = VERTICAL
        // Lets the image view resize itself to keep the loaded picture's aspect ratio.
        imageView.adjustViewBounds = true
        addView(imageView)
        addView(textView)
        addView(button)
    }

    fun setImageAndText(imageUrl: String?, text: String?): EncoreBannerView {
        // Glide loads the image asynchronously and ties the request to this view's context.
        Glide.with(context).load(imageUrl).into(imageView)
        textView.text = text
        return this
    }

    fun setButtonText(text: String?): EncoreBannerView {
        button.text = text
        // Null or empty text hides the button without leaving space; any other text shows it
        // again.
        button.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        return this
    }

    fun setButtonEnabled(enabled: Boolean): EncoreBannerView {
        button.isEnabled = enabled
        return this
    }

    fun setOnImageClickListener(listener: View.OnClickListener): EncoreBannerView {
        imageView.setOnClickListener(listener)
        // A disabled button delivers no clicks, so only the image stays tappable then.
        button.setOnClickListener(listener)
        return this
    }

    companion object {
        @JvmStatic
        fun create(context: Context): EncoreBannerView = EncoreBannerView(context)
    }
}
