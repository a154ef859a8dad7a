/*
 * Turns a Bitmap into a direct ByteBuffer of per-channel normalized floats and keeps it with the
 * image's width and height. The secondary constructors route through normalizedBuffer, and
 * getBuffer rewinds before handing the buffer out.
 */
package image.tensor

import android.graphics.Bitmap
import java.nio.ByteBuffer
import java.nio.ByteOrder

class ImageBuffer(
    private val width: Int,
    private val height: Int,
    private val data: ByteBuffer
) {

    fun getBuffer(): ByteBuffer {
        // Writing leaves the position at the end, so rewinding lets readers start at the first
        // float; the cast is there because rewind is declared on Buffer.
        return data.rewind() as ByteBuffer
    }

    /**
     * One scalar is reused for all three channels.
     */
    constructor(bitmap: Bitmap, mean: Float, std: Float) : this(
        bitmap,
        RgbValues(mean, mean, mean),
        RgbValues(std, std, std)
    )

    constructor(bitmap: Bitmap, mean: RgbValues, std: RgbValues) : this(
        bitmap.width,
        bitmap.height,
        bitmap.normalizedBuffer(mean, std)
    )
}

// Packs every pixel as three normalized floats (r, g, b) in native byte order.
private fun Bitmap.normalizedBuffer(
    mean: RgbValues,
    std: RgbValues
): ByteBuffer {
    val pixels = IntArray(width * height)
    getPixels(pixels, 0, width, 0, 0, width, height)

    // Each pixel takes 3 floats of 4 bytes, so 224×224 needs 602112 bytes.
    val buffer = ByteBuffer.allocateDirect(width * height * 3 * 4).apply {
        order(ByteOrder.nativeOrder())
    }

    for (pixel in pixels) {
        // Alpha is dropped. For 0xFF336699, r is 51, which becomes 0.2 with mean 0 and std 255.
        val r = pixel shr 16 and 0xFF
        val g = pixel shr 8 and 0xFF
        val b = pixel and 0xFF

        buffer.putFloat((r - mean.r) / std.r)
        buffer.putFloat((g - mean.g) / std.g)
        buffer.putFloat((b - mean.b) / std.b)
    }

    return buffer
}
