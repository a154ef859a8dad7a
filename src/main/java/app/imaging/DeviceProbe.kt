/*
 * Reads device and telephony details for Device, with each public getter delegating to a private
 * reader. Readers that take a context accept null and report a fallback instead: -1 for counts,
 * and null for text or type values. The boot count and modem count readers pick their source by
 * API level. Every context reader except readNetworkOperator catches any Throwable, so an
 * exception yields the fallback.
 */
package app.imaging

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import java.util.Locale

/** Placeholder returned in place of the Android ID. */
public fun getRedacted(): String = redactedValue()

public fun getBootCount(context: Context?): Int {
	return readBootCount(context)
}

public fun getCarrier(context: Context?): String? {
	return readCarrier(context)
}

public fun getLocale(): String {
	return readLocale()
}

public fun getPhoneCount(context: Context?): Int {
	return readPhoneCount(context)
}

public fun getPhoneType(context: Context?): Int? {
	return readPhoneType(context)
}

public fun getNetworkOperator(context: Context?): String? {
	return readNetworkOperator(context)
}

public fun getDeviceModel(): String {

	val manufacturer: String = Build.MANUFACTURER?.lowercase(Locale.ROOT) ?: ""
	val model: String = Build.MODEL?.lowercase(Locale.ROOT) ?: ""

	// An empty manufacturer is a prefix of every model, so the model alone is returned. Example:
	// manufacturer "google" and model "pixel 7" give "google pixel 7". A model that already starts
	// with the manufacturer is kept as is.
	return if (model.startsWith(manufacturer)) model else "$manufacturer $model"
}

public fun getSdkVersion(): Int {
	return Build.VERSION.SDK_INT
}

public fun getPlatformName(): String {
	return "android"
}

/** The fixed placeholder used instead of a real identifier. */
private fun redactedValue(): String = "Redacted"

/** Reads Settings.Global.boot_count on API 24+; -1 when unavailable. */
private fun readBootCount(context: Context?): Int {

	var bootCount = -1
	// BOOT_COUNT exists only from API 24. Below that, or with no context, the -1 fallback stands,
	// and the same happens when the setting is missing and getInt throws.
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && context != null) {
		try {
			bootCount = Settings.Global.getInt(context.contentResolver, Settings.Global.BOOT_COUNT)
		} catch (e: Throwable) {
			bootCount = -1
		}
	}
	return bootCount
}

/** Network operator name, or null when it can't be read. */
private fun readCarrier(context: Context?): String? {

	var carrier: String? = null
	try {
		val manager: TelephonyManager? = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
		carrier = manager?.networkOperatorName
	} catch (e: Throwable) {
		carrier = null
	}
	return carrier
}

/** ISO3 language and ISO3 country of the default locale, joined with '_'. */
private fun readLocale(): String {
	// For an English, United States default locale this gives "eng_USA". A locale without a
	// country leaves a trailing underscore.
	return Locale.getDefault().isO3Language + "_" + Locale.getDefault().isO3Country
}

/** Active modem count (API 30+) or phone count; -1 when unavailable. */
private fun readPhoneCount(context: Context?): Int {

	var phoneCount = -1
	try {
		// activeModemCount is used from API 30, and older releases use phoneCount. A null context
		// makes the manager null, which gives -1.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			val manager: TelephonyManager? = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
			val activeModemCount = manager?.activeModemCount
			phoneCount = activeModemCount ?: -1
		} else {
			val manager: TelephonyManager? = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
			val deprecatedPhoneCount = manager?.phoneCount
			phoneCount = deprecatedPhoneCount ?: -1
		}
	} catch (e: Throwable) {
		phoneCount = -1
	}
	return phoneCount
}

private fun readPhoneType(context: Context?): Int? {

	var phoneType: Int? = null
	try {
		val manager: TelephonyManager? = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
		phoneType = manager?.phoneType
	} catch (e: Throwable) {
		phoneType = null
	}
	return phoneType
}

private fun readNetworkOperator(context: Context?): String? {
	val manager: TelephonyManager? = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
	return manager?.networkOperator
}
