package com.belritra.datacapture.barcode.internal.module.tracking.capture

import com.belritra.datacapture.barcode.TrackedObjectProxyAdapter
import com.belritra.datacapture.barcode.tracking.internal.module.data.NativeTrackedObject
import com.belritra.datacapture.core.common.geometry.Quadrilateral
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction

/**
 * A tracked object that delegates to its native implementation.
 */
internal class TrackedObject(impl: NativeTrackedObject) {

    /**
     * Every accessor forwards to this adapter, which is built once per instance from the native
     * object passed in; this class keeps no other state.
     */
    private val wrapper: TrackedObjectProxyAdapter = TrackedObjectProxyAdapter(impl)

    /**
     * Returns the backing native implementation.
     *
     * @return An instance of the natively implemented [NativeTrackedObject].
     */
    @NativeImpl
    fun getNativeTrackedObject(): NativeTrackedObject = wrapper.getNativeTrackedObject()

    /**
     * The data of this object.
     */
    @ProxyFunction(nativeName = "getUtf8String", property = "data")
    fun getData(): String? = wrapper.getData()

    /**
     * The identifier of this object.
     */
    @ProxyFunction(property = "identifier")
    fun getIdentifier(): Int = wrapper.getIdentifier()

    /**
     * The location of this object, read while ignoring the license.
     */
    @ProxyFunction(nativeName = "getLocationIgnoringLicense", property = "location")
    fun getLocation(): Quadrilateral? = wrapper.getLocation()
}
