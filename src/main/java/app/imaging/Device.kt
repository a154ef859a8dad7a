/*
 * Holds one snapshot of device signals gathered by the DeviceProbe readers, with value equality
 * over all ten fields, the private ones included. fromContext is the entry point: it reduces any
 * context to its application context and hands it to creator. creator builds the Device from the
 * probe functions and is wrapped by memoize. The identifier field is filled by getRedacted rather
 * than read from the system.
 */
package app.imaging

import android.content.Context
import app.util.memoize

/** Immutable bag of device signals. */
public class Device(
	public val android_id: String?,
	public val name: String,
	private val bootCount: Int,
	private val locale: String?,
	private val carrier: String?,
	private val networkOperator: String?,
	private val phoneType: Int?,
	private val phoneCount: Int,
	public val osVersion: Int,
	public val platform: String
) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Device) return false

		if (android_id != other.android_id) return false
		if (name != other.name) return false
		if (bootCount != other.bootCount) return false
		if (locale != other.locale) return false
		if (carrier != other.carrier) return false
		if (networkOperator != other.networkOperator) return false
		if (phoneType != other.phoneType) return false
		if (phoneCount != other.phoneCount) return false
		if (osVersion != other.osVersion) return false
		if (platform != other.platform) return false

		return true
	}

	override fun hashCode(): Int {
		var result = android_id?.hashCode() ?: 0
		result = 31 * result + name.hashCode()
		result = 31 * result + bootCount
		result = 31 * result + (locale?.hashCode() ?: 0)
		result = 31 * result + (carrier?.hashCode() ?: 0)
		result = 31 * result + (networkOperator?.hashCode() ?: 0)
		result = 31 * result + (phoneType?.hashCode() ?: 0)
		result = 31 * result + phoneCount
		result = 31 * result + osVersion
		result = 31 * result + platform.hashCode()
		return result
	}

	override fun toString(): String {

		return "Device(" + "android_id=$android_id, " + "name=$name, " + "bootCount=$bootCount, " + "locale=$locale, " + "carrier=$carrier, " + "networkOperator=$networkOperator, " + "phoneType=$phoneType, " + "phoneCount=$phoneCount, " + "osVersion=$osVersion, " + "platform=$platform)"
	}

	public companion object DeviceCompanion {

		public fun fromContext(context: Context?): Device {
			// Passing the application context means calls from different activities of one app
			// give creator the same argument. A null context stays null, and the context-based
			// probes then report -1 or null.
			return creator(context?.applicationContext)
		}

		/**
		 * Probe exceptions reach this lambda only from getNetworkOperator, because its reader has
		 * no try block.
		 */
		private val creator: (Context?) -> Device = memoize { context: Context? ->
			Device(
				android_id = getRedacted(),
				name = getDeviceModel(),
				bootCount = getBootCount(context),
				locale = getLocale(),
				carrier = getCarrier(context),
				networkOperator = getNetworkOperator(context),
				phoneType = getPhoneType(context),
				phoneCount = getPhoneCount(context),
				osVersion = getSdkVersion(),
				platform = getPlatformName(),
			)
		}
	}
}
