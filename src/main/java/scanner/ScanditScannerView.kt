/*
 * Wraps a barcode capture mode and a camera in a FrameLayout and drives them through
 * ScannerControls. The camera passes its frames to processFrame, which feeds the capture, and
 * registered capture listeners get its results. Two flags decide whether capture runs: active,
 * cleared by turnTorchOn, and paused, set by pauseScan; after any of these controls,
 * capture.isEnabled equals active and not paused. torchOn is a plain flag whose changes setTorch
 * only announces to torch listeners; the camera never receives them.
 */
package scanner

import android.content.Context
import android.widget.FrameLayout
import app.tracking.ScannerControls
import com.belritra.datacapture.barcode.capture.BarcodeCapture
import com.belritra.datacapture.barcode.capture.BarcodeCaptureListener
import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.core.source.Camera
import com.belritra.datacapture.core.source.FrameSourceState
import com.belritra.datacapture.core.source.TorchListener
import com.belritra.datacapture.core.source.TorchState
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Scanner engine on the barcode SDK: a capture mode for the given symbologies, which reads the
 * frames of the camera (and those handed to processFrame), and the torch state. The licence key is
 * kept for the SDK. The controls mean what they mean to the camera engine (BarcodeScannerView):
 * turnTorchOn/Off stop and start taking scans, startScan switches the torch, and stopScan and
 * resumeScan end a pause.
 */
class ScanditScannerView(
    val licenseKey: String,
    context: Context,
    symbologies: Set<Symbology> = setOf(
        Symbology.EAN13_UPCA,
        Symbology.CODE128,
        Symbology.CODE39,
        Symbology.QR,
        Symbology.DATA_MATRIX
    )
) : FrameLayout(context), ScannerControls {

    private val capture = BarcodeCapture(symbologies)
    /**
     * A copy-on-write list lets a listener add or remove listeners while setTorch iterates,
     * because each pass walks a snapshot.
     */
    private val torchListeners = CopyOnWriteArrayList<TorchListener>()
    private var torchOn = false
    private var active = true
    private var paused = false
    /**
     * This class asks the camera to turn on only in setScanListener and to turn off only in
     * onDetachedFromWindow.
     */
    private val camera = Camera { processFrame(it) }

    fun addCaptureListener(listener: BarcodeCaptureListener) = capture.addListener(listener)

    fun removeCaptureListener(listener: BarcodeCaptureListener) = capture.removeListener(listener)

    fun addTorchListener(listener: TorchListener) {
        torchListeners.add(listener)
    }

    fun removeTorchListener(listener: TorchListener) {
        torchListeners.remove(listener)
    }

    fun processFrame(frame: FrameData) = capture.processFrame(frame)

    override fun setScanListener(listener: ScannerControls.ScanListener) {
        // The engine is ready as soon as the view exists.
        camera.switchToDesiredState(FrameSourceState.ON)
        // The listener is called once, right away, and is not stored, so it hears nothing after
        // this call.
        listener.onScanned()
    }

    override fun onDetachedFromWindow() {
        // Turns the camera off when the view leaves the window; only another setScanListener call
        // asks it to turn on again.
        camera.switchToDesiredState(FrameSourceState.OFF)
        super.onDetachedFromWindow()
    }

    /**
     * Always passes the opposite of the current flag, so every call flips it (off, on, off) and
     * always notifies listeners.
     */
    override fun startScan() = setTorch(!torchOn)

    override fun stopScan() {
        paused = false
        // Clears a pause, but capture restarts only if turnTorchOn has not cleared active:
        // pauseScan, turnTorchOn, stopScan leaves capture disabled until turnTorchOff.
        capture.isEnabled = active
    }

    override fun pauseScan() {
        paused = true
        capture.isEnabled = false
    }

    /**
     * Same effect as stopScan: both clear the pause.
     */
    override fun resumeScan() = stopScan()

    override fun isTorchOn(): Boolean = torchOn

    override fun turnTorchOn() {
        active = false
        capture.isEnabled = false
    }

    override fun turnTorchOff() {
        active = true
        // Re-enables capture unless a pause is still in effect, so pauseScan followed by
        // turnTorchOff keeps capture off until stopScan or resumeScan.
        capture.isEnabled = !paused
    }

    private fun setTorch(on: Boolean) {
        // An unchanged state returns early, so listeners never hear the same state twice in a row.
        if (torchOn == on) return
        torchOn = on
        val state = if (on) TorchState.ON else TorchState.OFF
        torchListeners.forEach { it.onTorchStateChanged(state) }
    }
}
