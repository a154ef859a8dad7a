// Stand-in for the barcode-scanning SDK's proxy cache (com.belritra.datacapture, not served); the
// copied parts only hand it around.
package com.belritra.datacapture.tools.internal.sdk

class ProxyCache

private val globalProxyCache = ProxyCache()

fun getGlobalProxyCache(): ProxyCache = globalProxyCache
