// Stand-in for the barcode-scanning SDK's proxy-generator markers (com.belritra.datacapture, not served).
package com.belritra.datacapture.tools.internal.sdk

import kotlin.reflect.KClass

@Retention(AnnotationRetention.BINARY)
annotation class ProxyFunction(val nativeName: String = "", val property: String = "")

@Retention(AnnotationRetention.BINARY)
annotation class NativeImpl

@Retention(AnnotationRetention.BINARY)
annotation class ProxyAdapter(val value: KClass<*>)

@Retention(AnnotationRetention.BINARY)
annotation class ProxyReversedAdapter(val value: KClass<*>, val owner: KClass<*> = Any::class)

@Retention(AnnotationRetention.BINARY)
annotation class ProxyCacheResult
