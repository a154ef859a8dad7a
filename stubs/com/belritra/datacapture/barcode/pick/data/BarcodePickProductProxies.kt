// Stand-in for the barcode-scanning SDK's generated pick proxies (com.belritra.datacapture, not served).
package com.belritra.datacapture.barcode.pick.data

import com.belritra.datacapture.barcode.internal.module.pick.capture.NativeProductProviderCallback
import com.belritra.datacapture.barcode.internal.module.pick.data.NativeBarcodePickProduct

interface BarcodePickProductProxy {
    fun _impl(): NativeBarcodePickProduct
    val identifier: String
    val quantityToPick: Int
}

class BarcodePickProductProviderCallbackItem(val itemData: String, val productIdentifier: String?)

interface BarcodePickProductProviderCallbackProxy {
    fun onData(data: List<BarcodePickProductProviderCallbackItem>)
    fun _impl(): NativeProductProviderCallback
}

class BarcodePickProductProviderCallbackProxyAdapter(private val impl: NativeProductProviderCallback) :
    BarcodePickProductProviderCallbackProxy {
    override fun onData(data: List<BarcodePickProductProviderCallbackItem>) {
        impl.onData(data.map { it.itemData to it.productIdentifier }.toMap())
    }

    override fun _impl(): NativeProductProviderCallback = impl
}
