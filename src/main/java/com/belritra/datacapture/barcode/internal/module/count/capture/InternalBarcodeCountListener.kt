/*
 * Lists the callbacks a BarcodeCount mode reports session and observation events through,
 * annotated for pairing with NativeBarcodeCountListener. Implementers must supply onSessionEnded,
 * while the update and observation start and stop hooks default to doing nothing.
 */
package com.belritra.datacapture.barcode.internal.module.count.capture

import com.belritra.datacapture.barcode.count.capture.BarcodeCount
import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountListener
import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction
import com.belritra.datacapture.tools.internal.sdk.ProxyReversedAdapter

@ProxyReversedAdapter(value = NativeBarcodeCountListener::class, owner = BarcodeCount::class)
interface InternalBarcodeCountListener {

    @ProxyFunction
    fun onSessionUpdated(mode: BarcodeCount, session: InternalBarcodeCountSession, data: FrameData) {
    }

    /**
     * This is the only member without a default body, so every implementer must handle it.
     */
    @ProxyFunction
    fun onSessionEnded(mode: BarcodeCount, session: InternalBarcodeCountSession, data: FrameData)

    @ProxyFunction
    fun onObservationStarted(mode: BarcodeCount) {
    }

    @ProxyFunction
    fun onObservationStopped(mode: BarcodeCount) {
    }
}
