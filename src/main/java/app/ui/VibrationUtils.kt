/*
 * Runs one vibration of the given length in milliseconds on the device's default vibrator,
 * choosing the API that fits the Android version.
 */
package app.ui

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

object VibrationUtils {
fun vibrate(context: Context, duration: Long) {
    // For android 12+
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // From API 31 the vibrator comes from VibratorManager. Older versions use VIBRATOR_SERVICE
        // and vibrate(long). Both paths need the VIBRATE permission.
        val vibratorManager =
            context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE)
                    as VibratorManager
        val vibrator = vibratorManager.defaultVibrator
        // DEFAULT_AMPLITUDE leaves the vibration strength to the device.
        vibrator.vibrate(
            VibrationEffect.createOneShot(
                duration,
                VibrationEffect.DEFAULT_AMPLITUDE
            )
        )
        // for older than android 12
    } else {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(duration)
    }
}
}
