/*
 * Wraps a native target-aimer viewfinder. The public no-argument constructor creates the native
 * object, and both native accessors forward to a TargetAimerViewfinderProxyAdapter built around
 * it.
 */
package com.belritra.datacapture.core.ui.viewfinder

import com.belritra.datacapture.core.internal.sdk.ui.viewfinder.NativeTargetAimerViewfinder
import com.belritra.datacapture.core.internal.sdk.ui.viewfinder.NativeViewfinder
import com.belritra.datacapture.tools.internal.sdk.NativeImpl

class TargetAimerViewfinder
internal constructor(
    impl: NativeTargetAimerViewfinder
) : Viewfinder, TargetAimerViewfinderProxy {

    // The class keeps no other reference to impl, so every native lookup goes through this
    // adapter.
    private val adapter =
        TargetAimerViewfinderProxyAdapter(impl)

    constructor() : this(NativeTargetAimerViewfinder.create())

    @NativeImpl
    override fun _impl(): NativeTargetAimerViewfinder {
        return adapter._impl()
    }

    @NativeImpl
    override fun _viewfinderImpl(): NativeViewfinder {
        return adapter._viewfinderImpl()
    }
}
