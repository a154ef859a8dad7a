/*
 * encode crops the bitmap to the rect that fitRect derives from the target size and the bitmap's
 * size, then resizes it to the target and compresses it for the chosen format. It returns the
 * bytes together with that crop rect. normalize is a shortcut to ImageBuffer.
 */
package image.tensor

import android.graphics.Bitmap
import android.graphics.Rect
import bitmaps.compress
import bitmaps.compressWebp
import bitmaps.crop
import bitmaps.resize
import bitmaps.sizeOf
import geometry.fitRect
import app.imaging.ImageFormat
import app.imaging.ImageSettings

internal fun Bitmap.encode(
    format: ImageFormat,
    imageSettings: ImageSettings
): Pair<ByteArray, Rect> {
    val size = imageSettings.imageSize
    val cropSize = size
        .fitRect(sizeOf())
    val croppedImage = crop(cropSize)
        .resize(size)
    // For example, 0.857 becomes 85, because toInt truncates.
    val compressionRatio = (imageSettings.compressionRatio * 100.0).toInt()
    val data = when (format) {
        ImageFormat.WEBP -> croppedImage.compressWebp(compressionRatio)
        // HEIC goes through the same compress call as JPEG.
        ImageFormat.JPEG,
        ImageFormat.HEIC -> croppedImage.compress(compressionRatio)
    }
    return Pair(data, cropSize)
}

/**
 * The defaults map channel values 0..255 onto 0..1.
 */
fun Bitmap.normalize(
    mean: Float = 0f,
    std: Float = 255f
): ImageBuffer {
    return ImageBuffer(this, mean, std)
}
