/*
 * Defines the contract for wrappers of a NativeTargetAimerViewfinder. Implementers supply only
 * _impl(), and the generic viewfinder handle is derived from it by default.
 */
package com.belritra.datacapture.core.ui.viewfinder

import com.belritra.datacapture.core.internal.sdk.ui.viewfinder.NativeTargetAimerViewfinder
import com.belritra.datacapture.core.internal.sdk.ui.viewfinder.NativeViewfinder
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyAdapter

@ProxyAdapter(NativeTargetAimerViewfinder::class)
interface TargetAimerViewfinderProxy : Viewfinder {

    @NativeImpl
    fun _impl(): NativeTargetAimerViewfinder

    @NativeImpl
    override fun _viewfinderImpl(): NativeViewfinder {
        // Converts on each call instead of caching, so the result always follows what _impl()
        // returns.
        return _impl().asViewfinder()
    }
}
