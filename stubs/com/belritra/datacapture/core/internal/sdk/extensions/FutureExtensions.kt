// Stand-in for the barcode-scanning SDK's future extension (com.belritra.datacapture, not served):
// hands a native future's outcome to a callback.
package com.belritra.datacapture.core.internal.sdk.extensions

import com.belritra.datacapture.core.common.async.Callback
import com.belritra.datacapture.core.internal.sdk.common.async.NativeWrappedFuture
import com.belritra.datacapture.core.internal.sdk.common.async.NativeWrappedFutureCallback

fun NativeWrappedFuture?.andThen(callback: Callback<in Boolean>?) {
    if (this == null) {
        callback?.run(false)
        return
    }
    setCallback(NativeWrappedFutureCallback { result -> callback?.run(result) })
}
