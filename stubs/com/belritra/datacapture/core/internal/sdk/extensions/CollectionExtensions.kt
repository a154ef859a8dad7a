// Stand-in for the barcode-scanning SDK's collection extension (com.belritra.datacapture, not served).
package com.belritra.datacapture.core.internal.sdk.extensions

fun <T> Collection<T>.toArrayList(): ArrayList<T> = ArrayList(this)
