/*
 * Translates the scanner library's barcode format constants into the app's own format type.
 */
package app.ids.resource

import app.support.ScanCodeFormat
import com.google.mlkit.vision.barcode.Barcode

/**
 * The app's code format of a recognized barcode; null for a format the app does not take.
 */
object BarcodeMapper {
    /**
     * Only five formats map. Any other, including an unknown one, yields null for callers to
     * handle.
     */
    fun format(barcode: Barcode): ScanCodeFormat? = when (barcode.format) {
        Barcode.FORMAT_EAN_13 -> ScanCodeFormat.EAN_13
        Barcode.FORMAT_CODE_128 -> ScanCodeFormat.CODE_128
        Barcode.FORMAT_CODE_39 -> ScanCodeFormat.CODE_39
        Barcode.FORMAT_DATA_MATRIX -> ScanCodeFormat.DATA_MATRIX
        Barcode.FORMAT_QR_CODE -> ScanCodeFormat.QR
        else -> null
    }
}
