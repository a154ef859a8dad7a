/*
 * Records crash reports in a process-wide singleton. Once enable() has been called, each report
 * adds the given object to a weakly held set. When the Facebook SDK's automatic app-event logging
 * is on, the report also analyzes the throwable and saves it as CrashShield instrument data.
 * isTracked lets callers check whether an object was reported.
 */
package app.fensatix

import android.os.Handler
import android.os.Looper
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {

    /**
     * Backed by a WeakHashMap, so reporting an object does not keep it reachable.
     */
    private val trackedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    private var enabled = false

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    val isEnabled: Boolean
        get() = false

    @JvmStatic
    fun reportCrash(throwable: Throwable?, o: Any) {
        // Before enable() is called, reports are ignored entirely, including tracking.
        if (!enabled) {
            return
        }
        trackedObjects.add(o)
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(throwable)
            InstrumentData.Builder.build(throwable, InstrumentData.Type.CrashShield)
                .save()
        }
        rethrowOnMainThread(throwable)
    }

    @JvmStatic
    fun isTracked(o: Any): Boolean {
        return trackedObjects.contains(o)
    }

    @JvmStatic
    fun rethrowOnMainThread(throwable: Throwable?) {
        if (isEnabled) {
            // Rethrow as a RuntimeException on the main thread
            Handler(Looper.getMainLooper()).post {
                throw RuntimeException(throwable)
            }
        }
    }
}
