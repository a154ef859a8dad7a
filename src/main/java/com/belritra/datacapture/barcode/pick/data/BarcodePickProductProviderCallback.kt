/*
 * Wraps a native product provider callback behind the proxy interface. One adapter is built from
 * the native object at construction, and both overridden members forward to it unchanged.
 */
package com.belritra.datacapture.barcode.pick.data

import com.belritra.datacapture.barcode.internal.module.pick.capture.NativeProductProviderCallback
import com.belritra.datacapture.core.internal.sdk.annotations.Mockable
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction

/**
 * Callback through which product data is passed on to the native product provider callback.
 */
@Mockable
class BarcodePickProductProviderCallback(
    impl: NativeProductProviderCallback,
) : BarcodePickProductProviderCallbackProxy {

    private val proxyAdapter: BarcodePickProductProviderCallbackProxyAdapter =
        BarcodePickProductProviderCallbackProxyAdapter(impl)

    /**
     * The list goes straight to the adapter, and this class neither checks nor copies it.
     */
    @ProxyFunction
    override fun onData(data: List<BarcodePickProductProviderCallbackItem>) =
        proxyAdapter.onData(data)

    @NativeImpl
    override fun _impl(): NativeProductProviderCallback = proxyAdapter._impl()
}
