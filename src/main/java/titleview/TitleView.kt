/*
 * Builds a text view that shows a title and runs a callback when tapped; build is a static factory
 * for Java callers.
 */
package titleview

import android.content.Context
import com.welsaza.android.wuerth.common.controls.WuerthTextView

/**
 * Title row of the product detail list; a tap on it is reported through setTitle's callback.
 */
class TitleView(context: Context) : WuerthTextView(context) {

    fun setTitle(title: String?, onClick: () -> Unit) {
        text = title
        // Replaces any earlier listener.
        setOnClickListener { onClick() }
    }

    companion object {
        @JvmStatic
        fun build(context: Context): TitleView = TitleView(context)
    }
}
