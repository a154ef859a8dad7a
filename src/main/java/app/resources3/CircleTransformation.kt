/*
 * Crops a Glide bitmap to its centred square, paints it as an anti-aliased circle and strokes a
 * coloured ring on top, taking the output bitmap from Glide's pool. Colour and width feed equals,
 * hashCode and the disk cache key together, so Glide caches each combination separately.
 */
package app.resources3

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import androidx.annotation.ColorInt
import java.nio.charset.Charset
import java.security.MessageDigest

class CircleTransformation(@ColorInt private val strokeColor: Int, private val borderWidth: Int) : BitmapTransformation() {
    /**
     * Instances are equal only when colour and width match, and the hash covers both, so caches
     * tell borders apart.
     */
    override fun equals(other: Any?): Boolean {
        return other is CircleTransformation && other.strokeColor == strokeColor && other.borderWidth == borderWidth
    }

    /**
     * Mixes colour and then width onto a fixed constant, using the same two fields that equals
     * compares.
     */
    override fun hashCode(): Int {
        return 31 * (31 * -1392706274 + strokeColor) + borderWidth
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The disk cache key holds the ID, colour and width.
        messageDigest.update((ID + "(" + strokeColor + "," + borderWidth + ")").toByteArray(Charset.forName("UTF-8")))
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Takes the largest centred square: a 300×200 source gives size 200, x 50 and y 0.
        val size = Math.min(toTransform.width, toTransform.height)
        val x = (toTransform.width - size) / 2
        val y = (toTransform.height - size) / 2
        val squared = Bitmap.createBitmap(toTransform, x, y, size, size)
        val result = pool[size, size, Bitmap.Config.ARGB_8888]
        val canvas = Canvas(result)
        val paint = Paint()
        paint.isAntiAlias = true
        // CLAMP tiling never shows, because the circle lies entirely within the square shader.
        paint.shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val radius = size / 2f
        canvas.drawCircle(radius, radius, radius, paint)

        // Add border here
        val pBorder = Paint()
        pBorder.style = Paint.Style.STROKE
        pBorder.isAntiAlias = true
        pBorder.color = strokeColor
        pBorder.strokeWidth = borderWidth.toFloat()
        // The stroke is centred on the path, so the radius shrinks by half the width to keep the
        // ring inside the bitmap; size 100 and width 4 give radius 48 and a ring from 46 to 50.
        canvas.drawCircle(radius, radius, radius - borderWidth / 2, pBorder)

        // Return the intermediate square bitmap to the pool
        if (squared !== toTransform) pool.put(squared)
        return result
    }

    companion object {
        private const val ID = "com.welsaza.android.wuerth.common.transformations.CircleTransformation"
    }
}
