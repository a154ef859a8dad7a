// Stand-in for the barcode-scanning SDK's viewfinder type and the target-aimer proxy adapter its
// generator writes (com.belritra.datacapture, not served).
package com.belritra.datacapture.core.ui.viewfinder

import com.belritra.datacapture.core.internal.sdk.ui.viewfinder.NativeTargetAimerViewfinder
import com.belritra.datacapture.core.internal.sdk.ui.viewfinder.NativeViewfinder

interface Viewfinder {
    fun _viewfinderImpl(): NativeViewfinder
}

class TargetAimerViewfinderProxyAdapter(private val impl: NativeTargetAimerViewfinder) : TargetAimerViewfinderProxy {
    override fun _impl(): NativeTargetAimerViewfinder = impl
}
