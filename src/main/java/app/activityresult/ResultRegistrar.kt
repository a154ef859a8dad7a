package app.activityresult

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller

/**
 * Seam for binding an activity-result callback to a caller.
 * Both members do nothing unless an implementation overrides them.
 */
public interface ResultRegistrar {

	/** Undoes [register]; does nothing by default. */
	public fun unregister() {}

	/** Binds [activityResultCallback] to the supplied [activityResultCaller]. */
	public fun register(
		activityResultCaller: ActivityResultCaller,
		activityResultCallback: ActivityResultCallback<*>
	) {}

}
