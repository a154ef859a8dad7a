/*
 * Decides which image format to produce and with what compression ratio, size and count, using
 * optional caller options. The secondary constructor turns ImageConfigOptions into per-format
 * overrides, default overrides and a filtered list of preferred formats. resolvePreferredFormat
 * then picks a format and asks resolveSettings to fill each setting from the most specific source
 * that has it. Instances hold no mutable state, and equals and hashCode cover all three fields.
 */
package app.imaging

import android.util.Size
import app.options.ImageConfigOptions

internal class AcceptedImageConfigs(
	defaultSettings: ImageSettingsOverride?,
	formatSettings: Map<ImageFormat, ImageSettingsOverride>?,
	preferredFormats: List<ImageFormat>?
) {

	private val defaultSettings: ImageSettingsOverride? = defaultSettings
	private val formatSettings
		: Map<ImageFormat, ImageSettingsOverride>? = formatSettings

	private val preferredFormats: List<ImageFormat>? = preferredFormats

	// Empty maps and lists, and lists without a supported format, become null
	constructor(options: ImageConfigOptions? = null) : this(
		defaultSettings = options?.defaultSettings?.let { ImageSettingsOverride(it) },
		formatSettings = options?.formatSettings
			?.takeIf { it.isNotEmpty() }
			?.map { ImageFormat.fromValue(it.key) to ImageSettingsOverride(it.value) }
			?.toMap(),
		preferredFormats = options?.preferredFormats
			?.map { ImageFormat.fromValue(it) }
			?.filter { isSupported(it) }
			?.ifEmpty { null }
	)

	/**
	 * Each of the three values falls back on its own: first the per-format entry, then the default
	 * override, then ImageSettings.getDefault(). Example: a WEBP entry with ratio 0.8 and a
	 * default override with count 5 resolve WEBP to 0.8, 1080x1920 and 5.
	 */
	public fun resolveSettings(format: ImageFormat): ImageSettings {
		val compressionRatio: Double
				= formatSettings
			?.get(format)
			?.compressionRatio
			?: defaultSettings
			?.compressionRatio
			?: ImageSettings.getDefault().compressionRatio

		val imageSize: Size
				= formatSettings
			?.get(format)
			?.imageSize
			?: defaultSettings
			?.imageSize
			?: ImageSettings.getDefault().imageSize

		val imageCount: Int
				= formatSettings
			?.get(format)
			?.imageCount
			?: defaultSettings
			?.imageCount
			?: ImageSettings.getDefault().imageCount

		return ImageSettings(compressionRatio, imageSize, imageCount)
	}

	public fun resolvePreferredFormat(): Pair<ImageFormat, ImageSettings> {

		// When built from options, the list holds only JPEG or WEBP and is never empty, so HEIC
		// can't be chosen here. With no list, JPEG is used.
		val format: ImageFormat = preferredFormats?.firstOrNull() ?: ImageFormat.JPEG
		return format to resolveSettings(format)
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true

		if (other !is AcceptedImageConfigs) return false

		if (defaultSettings != other.defaultSettings) return false
		if (formatSettings != other.formatSettings) return false

		if (preferredFormats != other.preferredFormats) return false

		return true
	}

	override fun hashCode(): Int {

		var result = defaultSettings?.hashCode() ?: 0
		result = 31 * result + (formatSettings?.hashCode() ?: 0)

		result = 31 * result + (preferredFormats?.hashCode() ?: 0)

		return result
	}

	override fun toString(): String {
		return "AcceptedImageConfigs(defaultSettings=$defaultSettings, formatSettings=$formatSettings, preferredFormats=$preferredFormats)"
	}

	public companion object FormatSupport {

		public fun isSupported(format: ImageFormat): Boolean {
			return format == ImageFormat.JPEG || format == ImageFormat.WEBP
		}
	}
}
