/*
 * Extension helpers on Bitmap that read its size, crop it to a rectangle, scale it to a target
 * size and encode it as JPEG or WEBP bytes. Both encoders share one private routine that writes
 * into an in-memory stream.
 */
package bitmaps

import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Size
import java.io.ByteArrayOutputStream

fun Bitmap.sizeOf(): Size = Size(width, height)

/**
 * The rect must lie within the bitmap; a 100x80 bitmap cropped by Rect(10, 10, 60, 50) yields a
 * 50x40 bitmap.
 */
fun Bitmap.crop(rect: Rect): Bitmap =
    Bitmap.createBitmap(this, rect.left, rect.top, rect.width(), rect.height())

fun Bitmap.resize(size: Size): Bitmap =
    Bitmap.createScaledBitmap(this, size.width, size.height, true)

fun Bitmap.compress(quality: Int): ByteArray = encodeAs(Bitmap.CompressFormat.JPEG, quality)

@Suppress("DEPRECATION")
fun Bitmap.compressWebp(quality: Int): ByteArray = encodeAs(Bitmap.CompressFormat.WEBP, quality)

private fun Bitmap.encodeAs(format: Bitmap.CompressFormat, quality: Int): ByteArray {
    val stream = ByteArrayOutputStream()
    // This resolves to the Bitmap member that takes a format and a stream, not to the one-argument
    // extension named compress above.
    compress(format, quality, stream)
    return stream.toByteArray()
}
