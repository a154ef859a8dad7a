/*
 * Each camera frame is converted into a rotated scanner input. The frame's size is swapped to
 * upright orientation, so the centres of found barcodes can be scaled into overlay pixels and
 * tested against the scan frame.
 */
package app.ids.resource

import android.content.Context
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.barcode.Barcode
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.common.InputImage
import com.welsaza.android.wuerth.wuerthapp.libscanengine.ScanOverlay

/**
 * Runs one camera frame through the scanner and reports the barcodes that lie inside the
 * overlay's scan frame. The frame is closed once the scanner is done with it.
 */
class BarcodeProcessor(context: Context, private val scanner: BarcodeScanner) {

    fun process(image: ImageProxy, overlay: ScanOverlay, listener: OnSuccessListener<List<Barcode>>) {
        val mediaImage = image.image
        if (mediaImage == null) {
            // Frames must be closed to free the camera pipeline, even when there is nothing to
            // scan.
            image.close()
            return
        }
        val rotation = image.imageInfo.rotationDegrees
        // At 90 or 270 degrees width and height swap: a 640 by 480 frame becomes 480 wide and 640
        // high.
        val upright = rotation % 180 == 0
        val imageWidth = if (upright) image.width else image.height
        val imageHeight = if (upright) image.height else image.width
        scanner.process(InputImage.fromMediaImage(mediaImage, rotation))
            .addOnSuccessListener { barcodes ->
                listener.onSuccess(barcodes.filter { isInScanFrame(it, overlay, imageWidth, imageHeight) })
            }
            .addOnCompleteListener { image.close() }
    }

    private fun isInScanFrame(barcode: Barcode, overlay: ScanOverlay, imageWidth: Int, imageHeight: Int): Boolean {
        val box = barcode.boundingBox ?: return false
        // Before the overlay is laid out its size is 0, so every box is accepted.
        if (overlay.width == 0 || overlay.height == 0) return true
        // left, right, top, bottom of the frame in overlay pixels
        val bounds = overlay.computeScanBounds(overlay.width, overlay.height)
        // For example, a centre x of 240 in a 480-wide image, with a 1080-wide overlay, maps to
        // 540.
        val x = box.exactCenterX() * overlay.width / imageWidth
        val y = box.exactCenterY() * overlay.height / imageHeight
        return x >= bounds[0] && x <= bounds[1] && y >= bounds[2] && y <= bounds[3]
    }
}
