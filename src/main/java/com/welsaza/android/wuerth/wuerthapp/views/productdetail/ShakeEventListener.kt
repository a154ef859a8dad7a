/*
 * Detects shakes from the accelerometer and calls a callback. The constructor adds the listener to
 * the owner's lifecycle, so readings arrive only between onResume and onPause. A reading is a jolt
 * when its axis sum differs from the last counted sum by more than the threshold. Jolts less than
 * 200 ms apart are counted, and three of them within 400 ms of the first fire onShake and clear
 * the state.
 */
package com.welsaza.android.wuerth.wuerthapp.views.productdetail

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.math.absoluteValue

class ShakeEventListener: SensorEventListener, DefaultLifecycleObserver {
    companion object {
        const val timeNeedShakesMS: Long = 400
        const val timeBetweenShakeMS: Long = 200
        const val needShakes: Int = 3
        const val threshold: Float = 10F
    }

    private lateinit var sensorManager: SensorManager
    private lateinit var onShake: () -> Unit?

    private var firstEventTime = 0L
    private var lastEventTime = 0L
    private var shakeCount = 0
    private var lastX = 0F
    private var lastY = 0F
    private var lastZ = 0F

    constructor(context: Context, parent: LifecycleOwner, onShake: () -> Unit?): super() {
        this.sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        this.onShake = onShake

        parent.lifecycle.addObserver(this)
    }

    /**
     * Zeroes the times, the count and the stored axes. The next jolt then starts a new series and
     * is measured against a sum of zero.
     */
    private fun resetState() = apply {
        firstEventTime = 0L
        shakeCount = 0
        lastEventTime = 0L
        lastX = 0F
        lastY = 0F
        lastZ = 0F
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // can be safely ignored
    }

    override fun onPause(owner: LifecycleOwner) {
        sensorManager.unregisterListener(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        sensorManager.registerListener(
            this,
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_UI
        )
    }

    override fun onSensorChanged(se: SensorEvent) {
        val (x, y, z) = se.values

        // Despite the name, this is the absolute change of x+y+z against the last counted reading,
        // not a magnitude.
        val accelerationSquareRoot: Float =
            (x + y + z - lastX - lastY - lastZ).absoluteValue
        if (accelerationSquareRoot > threshold) {
            val now = System.currentTimeMillis()

            // The first jolt sets both times to now, so the gap check below sees zero and counts
            // it as one.
            if (firstEventTime == 0L) {
                firstEventTime = now
                lastEventTime = now
            }

            if ((now - lastEventTime) < timeBetweenShakeMS) {
                lastEventTime = now
                shakeCount++
                lastX = x
                lastY = y
                lastZ = z

                // Example: jolts at 0, 150 and 300 ms count as 1, 2 and 3, and 300 < 400 fires
                // onShake. If the third came at 500 ms instead, its 350 ms gap would reset the
                // state.
                if (shakeCount >= needShakes) {
                    if ((now - firstEventTime) < timeNeedShakesMS) {
                        onShake()
                        resetState()
                    }
                }
            } else {
                resetState()
            }
        }
    }
}
