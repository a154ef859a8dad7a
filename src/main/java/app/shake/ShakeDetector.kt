package app.shake

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import kotlin.math.sqrt

/**
 * Converts each accelerometer reading to g and calls the listener once per event above the
 * threshold. Events are ignored while no listener is set.
 */
class ShakeDetector : SensorEventListener {

	/**
	 * Interface for the registration of callback for shaking.
	 * Each callback is called while the phone is being shaked.
	 */
	interface OnShakeListener {
		/**
		 * What to do when the device is being shaked
		 *
		 * Note that the implementation of this callback should be super efficient, as this
		 * callback will be executed iteratively and to fast.
		 */
		fun onShake()
	}

	companion object {

		// Acceleration accepted as a shake
		// Lower means more sensitive
		private const val SHAKE_THRESHOLD_G = 2.3

		// Earth's gravity, used to express the sensor values in g
		private const val NORMAL_TO_G = SensorManager.GRAVITY_EARTH
	}

	private var listener: OnShakeListener? = null

	/**
	 * Registers a listener for shaking
	 *
	 * @param listener the listener to register
	 */
	fun setListener(listener: OnShakeListener?) {
		if (CrashShieldHandler.isObjectCrashing(this)) return
		try {
			this.listener = listener
		} catch (t: Throwable) {
			CrashShieldHandler.handleThrowable(t, this)
		}
	}

	override fun onSensorChanged(event: SensorEvent) {
		if (CrashShieldHandler.isObjectCrashing(this)) return
		try {
			// Read once so the null check and the onShake call use the same reference, even if
			// setListener runs in between.
			val tempListener = this.listener
			if (tempListener != null) {
				val gX = (event.values[0] / NORMAL_TO_G).toDouble()
				val gY = (event.values[1] / NORMAL_TO_G).toDouble()
				val gZ = (event.values[2] / NORMAL_TO_G).toDouble()

				// gForce will be close to 1 when there is no movement.
				val gForce = sqrt(gX * gX + gY * gY + gZ * gZ)

				// A device at rest reads about (0, 0, 9.81), giving 1.0 g. Shaking must push the
				// combined magnitude past 2.3 g, about 22.6 m/s², and each such event fires again.
				if (gForce > SHAKE_THRESHOLD_G) { tempListener.onShake() }
			}
		} catch (t: Throwable) {
			CrashShieldHandler.handleThrowable(t, this)
		}
	}

	override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
		if (CrashShieldHandler.isObjectCrashing(this)) return
		try {
			// unused
		} catch (t: Throwable) {
			CrashShieldHandler.handleThrowable(t, this)
		}
	}
}
