/*
 * Holds one resolved set of compression ratio, image size and image count, with value equality.
 * getDefault returns one shared instance of 0.92, 1080x1920 and 3, which AcceptedImageConfigs uses
 * as its last fallback.
 */
package app.imaging

import android.util.Size

internal class ImageSettings(
	compressionRatio: Double,
	imageSize: Size,
	imageCount: Int
) {
	val compressionRatio: Double = compressionRatio
	val imageSize: Size = imageSize
	val imageCount: Int = imageCount

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ImageSettings) return false

		// compareTo keeps equals consistent with Double.hashCode: NaN equals NaN, while 0.0 and
		// -0.0 differ.
		if (compressionRatio.compareTo(other.compressionRatio) != 0) return false
		if (imageSize != other.imageSize) return false
		if (imageCount != other.imageCount) return false

		return true
	}

	override fun hashCode(): Int {
		var result = compressionRatio.hashCode()
		result = 31 * result + imageSize.hashCode()
		result = 31 * result + imageCount
		return result
	}

	override fun toString(): String {
		return "ImageSettings(compressionRatio=$compressionRatio, imageSize=$imageSize, imageCount=$imageCount)"
	}

	companion object ImageSettingsCompanion {

		public fun getDefault(): ImageSettings = DEFAULT

		private val DEFAULT = ImageSettings(
			compressionRatio = 0.92,
			imageSize = Size(1080, 1920),
			imageCount = 3
		)
	}
}
