/*
 * Exposes a native pick product through the proxy interface, and each property reads the wrapped
 * native object on every access instead of storing its own value.
 */
package com.belritra.datacapture.barcode.pick.data

import com.belritra.datacapture.barcode.internal.module.pick.data.NativeBarcodePickProduct
import com.belritra.datacapture.tools.internal.sdk.ProxyCache
import com.belritra.datacapture.tools.internal.sdk.getGlobalProxyCache

class BarcodePickProductProxyAdapter(
    _NativeBarcodePickProduct: NativeBarcodePickProduct,
    internal val proxyCache: ProxyCache = getGlobalProxyCache(),
) : BarcodePickProductProxy {

    private val _impl = _NativeBarcodePickProduct

    override fun _impl(): NativeBarcodePickProduct = _impl

    override val identifier: String
        get() = _impl().identifier

    /**
     * Maps to the native quantity field, so the proxy name differs from the native one.
     */
    override val quantityToPick: Int
        get() = _impl().quantity
}
