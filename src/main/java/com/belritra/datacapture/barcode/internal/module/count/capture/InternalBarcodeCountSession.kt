/*
 * Exposes a native count session as Kotlin values. Elapsed time, observing state, the tracked map,
 * reset, JSON and the spatial map go through a lazily built wrapper, so they keep the native
 * session obtained on first use. The collection and count properties go through _impl instead.
 * _impl calls getImpl on every read and copies native results into new lists or maps of Barcode
 * and TrackedBarcode.
 */
package com.belritra.datacapture.barcode.internal.module.count.capture

import com.belritra.datacapture.barcode.NativeBarcodeCountSessionWrapper
import com.belritra.datacapture.barcode.count.capture.map.BarcodeSpatialGrid
import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountSession
import com.belritra.datacapture.barcode.data.Barcode
import com.belritra.datacapture.barcode.tracking.data.TrackedBarcode
import com.belritra.datacapture.core.internal.sdk.annotations.Mockable

@Mockable
class InternalBarcodeCountSession constructor(private val getImpl: () -> NativeBarcodeCountSession) {

    // Created on first use from the current native session.
    private val wrapper: Lazy<NativeBarcodeCountSessionWrapper> = lazy {
        // getImpl runs only once here, so wrapper-backed members do not see a later change in what
        // it returns.
        NativeBarcodeCountSessionWrapper(getImpl())
    }

    val elapsedTime: Long get() = wrapper.value.getElapsedTime()

    val isObserving: Boolean get() = wrapper.value.isObserving()

    val trackedBarcodeMap: Map<Int, TrackedBarcode> get() = wrapper.value.getTrackedBarcodeMap()

    fun reset() = wrapper.value.reset()

    fun toJson2(): String = wrapper.value.toJson()

    /**
     * Returns null when the native session yields no map, and otherwise wraps the result in a
     * BarcodeSpatialGrid.
     */
    fun getSpatialMap2(widthInRows: Int, heightInRows: Int): BarcodeSpatialGrid? =
        wrapper.value.getImpl().getSpatialMap(widthInRows, heightInRows)?.let { BarcodeSpatialGrid(it) }

    val additionalBarcodes2: ArrayList<Barcode>
        get() = _impl().additionalBarcodes.mapTo(arrayListOf()) { Barcode(it) }

    /**
     * Building a LinkedHashMap keeps the native map's iteration order and its integer keys.
     */
    val clearedBarcodes2: LinkedHashMap<Int, TrackedBarcode>
        get() = _impl().clearedBarcodes.mapValuesTo(LinkedHashMap()) { TrackedBarcode(it.value) }

    val filteredTrackedBarcodes2: ArrayList<TrackedBarcode>
        get() = _impl().filteredTrackedBarcodes.values.mapTo(arrayListOf()) { TrackedBarcode(it) }

    val trackedBarcodes2: ArrayList<TrackedBarcode>
        get() = _impl().trackedBarcodes.values.mapTo(arrayListOf()) { TrackedBarcode(it) }

    /**
     * This value is passed through without mapping, unlike the other collection properties.
     */
    val removedTrackedBarcodes2: ArrayList<Int>
        get() = _impl().removedTrackedBarcodes

    val scannedBarcodeCount2: Int
        get() = _impl().scannedBarcodeCount

    val unscannedTrackedBarcodes2: ArrayList<TrackedBarcode>
        get() = _impl().unscannedTrackedBarcodes.mapTo(arrayListOf()) { TrackedBarcode(it) }

    fun _impl(): NativeBarcodeCountSession = getImpl()
}
