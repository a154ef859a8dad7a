/*
 * Scales a size uniformly to fit inside bounds and centres the result.
 */
package geometry

import android.graphics.Rect
import android.util.Size

/** The largest rect of this size's aspect ratio that fits centred in [bounds]. */
fun Size.fitRect(bounds: Size): Rect {
    // For example, 400x200 in 300x300 gives scale = min(0.75, 1.5) = 0.75, so the rect is 300x150
    // with left 0 and top 75.
    val scale = minOf(bounds.width.toFloat() / width, bounds.height.toFloat() / height)
    val w = (width * scale).toInt()
    val h = (height * scale).toInt()
    val left = (bounds.width - w) / 2
    val top = (bounds.height - h) / 2
    return Rect(left, top, left + w, top + h)
}
