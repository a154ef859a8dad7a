/*
 * Declares a proxy bound to a native frame-data-generator source: annotated members map to native
 * calls or properties, and switchToDesiredState adds the only Kotlin-side step, chaining a
 * callback onto the native future.
 */
package com.belritra.datacapture.core.source

import com.belritra.datacapture.core.common.async.Callback
import com.belritra.datacapture.core.internal.module.source.NativeFrameSource
import com.belritra.datacapture.core.internal.sdk.common.async.NativeWrappedFuture
import com.belritra.datacapture.core.internal.sdk.extensions.andThen
import com.belritra.datacapture.core.internal.sdk.source.NativeFrameDataGeneratorFrameSource
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyAdapter
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction

/**
 * Proxy over the native frame source that generates its frames from a frame data sequence.
 */
@ProxyAdapter(NativeFrameDataGeneratorFrameSource::class)
interface SequenceFrameSourceProxy {

    /**
     * Two native handles are exposed, the generator-specific object below and its generic frame
     * source view.
     */
    @NativeImpl
    fun _impl(): NativeFrameDataGeneratorFrameSource

    @NativeImpl
    fun _frameSourceImpl(): NativeFrameSource

    @get:ProxyFunction(property = "desiredState")
    val desiredState: FrameSourceState

    @get:ProxyFunction(property = "currentState")
    val currentState: FrameSourceState

    /**
     * The result may be null; switchToDesiredState passes it straight to andThen without a null
     * check, so that extension must accept a null receiver.
     */
    @ProxyFunction(nativeName = "switchToDesiredStateAsyncAndroid")
    fun _switchToDesiredState(desiredState: FrameSourceState): NativeWrappedFuture?

    fun switchToDesiredState(desiredState: FrameSourceState, callback: Callback<in Boolean>?) {
        _switchToDesiredState(desiredState).andThen(callback)
    }
}
