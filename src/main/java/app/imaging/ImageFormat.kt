/*
 * Lists the image formats with their file extensions. fromValue maps each option one-to-one, and
 * its exhaustive when must cover every ImageFormatOption.
 */
package app.imaging

import app.options.ImageFormatOption

public enum class ImageFormat(public val extension: String) {

	HEIC("heic"),
	JPEG("jpeg"),
	WEBP("webp");

	internal companion object ImageFormatCompanion {

		public fun fromValue(value: ImageFormatOption): ImageFormat {
			return when (value) {

				ImageFormatOption.HEIC -> HEIC
				ImageFormatOption.JPEG -> JPEG
				ImageFormatOption.WEBP -> WEBP
			}
		}
	}
}
