/*
 * Shows a CameraX preview with a scan overlay and decodes barcodes from its frames with ML Kit.
 * setScanListener waits for the camera provider and the preview's layout, then bindCamera binds
 * preview and analysis use cases to the fragment's lifecycle. Each frame goes to a
 * BarcodeProcessor on a new thread, and the results reach handleBarcodes. Two flags gate results:
 * paused, set by pauseScan and by a 500 ms cooldown after each read, and active, which also sets
 * the overlay's visibility.
 */
package scanner.barcode

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import app.ids.resource.BarcodeMapper
import app.ids.resource.BarcodeProcessor
import app.support.ScanCodeFormat
import app.tracking.ScannerControls
import app.ui.scan.ScanPreviewBinding
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.barcode.Barcode
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning

class BarcodeScannerView(
    private val fragment: Fragment,
    context: Context,
    private val symbologies: Set<Int> = setOf(
        Barcode.FORMAT_CODE_128,
        Barcode.FORMAT_CODE_39,
        Barcode.FORMAT_QR_CODE,
        Barcode.FORMAT_DATA_MATRIX,
        Barcode.FORMAT_EAN_13
    )
) : FrameLayout(context), ScannerControls {

    /**
     * get() blocks the constructing thread until the provider future completes.
     */
    private val cameraProvider = ProcessCameraProvider.getInstance(context).get()

    private val binding = ScanPreviewBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: ScanListener? = null
    private var paused: Boolean = false

    private var camera: Camera? = null
    /**
     * Cleared by turnTorchOn and set by turnTorchOff; while it is false the overlay is hidden and
     * handleBarcodes drops every result.
     */
    private var active = true

    /**
     * Toggles the torch: a torch state of 1 counts as on, so the torch is switched the other way
     * and the listener is told the new value; without a bound camera or a known state nothing
     * happens.
     */
    override fun startScan() {
        val camera = this.camera ?: return
        val torchStatus = camera.cameraInfo.torchState.value
        if (torchStatus != null) {
            val isTorchOn = torchStatus == 1
            camera.cameraControl.enableTorch(!isTorchOn)
            listener?.onTorchChanged(!isTorchOn)
        }
    }

    /**
     * Clears paused and binds the camera again with a callback that does nothing; resumeScan does
     * the same.
     */
    override fun stopScan() {
        paused = false

        setScanListener {}
    }

    /**
     * With paused set, results still in flight are dropped, and unbindAll stops preview and
     * analysis until a later bind.
     */
    override fun pauseScan() {
        paused = true

        cameraProvider.unbindAll()
    }

    override fun resumeScan() { stopScan() }


    override fun turnTorchOn() {
        active = false
        updateOverlayVisibility()
    }

    override fun turnTorchOff() {
        active = true
        updateOverlayVisibility()
    }

    /**
     * This listener gets decoded values and torch changes, while the ScannerControls callback only
     * hears onScanned after a successful bind.
     */
    fun setWuerthScanListener(wuerthScanListener: ScanListener) {
        listener = wuerthScanListener
    }


    /**
     * Every call binds the camera again with the given callback, on the main executor, once the
     * provider is ready and the preview is laid out (its size gives the view port and the analysis
     * resolution).
     */
    override fun setScanListener(callback: ScannerControls.ScanListener) {
        ProcessCameraProvider.getInstance(context).addListener({
            binding.preview.previewView.doOnLayout { bindCamera(this, callback) }
        }, ContextCompat.getMainExecutor(context))
    }

    override fun isTorchOn(): Boolean {
        val camera = this.camera ?: return false
        // Reports whether the bound camera has a flash unit, and false before any camera is bound.
        return camera.cameraInfo.hasFlashUnit()
    }

    private fun startAnalysis(
        processor: BarcodeProcessor,
        view: BarcodeScannerView,
        image: ImageProxy
    ) {
        // The analyzer runs on the main executor, so each frame is moved to its own new thread for
        // processing.
        Thread {
            analyzeFrame(processor, image, view)
        }.start()
    }

    private fun analyzeFrame(
        processor: BarcodeProcessor,
        image: ImageProxy,
        view: BarcodeScannerView
    ) {
        processor.process(
            image,
            view.binding.preview.scanOverlay,
            OnSuccessListener { barcodes ->
                onBarcodesDetected(
                    view,
                    barcodes
                )
            }
        )
    }

    private fun bindCamera(view: BarcodeScannerView, callback: ScannerControls.ScanListener) {
        try {
            val previewView = view.binding.preview.previewView
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(previewView.surfaceProvider)
            // ML Kit takes the first format separately from the remaining ones
            val format = view.symbologies.elementAt(0)
            // With the default set, CODE_128 comes first because setOf keeps insertion order, and
            // the other four go in as varargs; an empty set makes elementAt throw into the catch
            // below before anything is unbound.
            val otherFormats = view.symbologies.drop(1).toIntArray()
            val options = BarcodeScannerOptions.Builder()
                .setBarcodeFormats(format, *otherFormats)
                .build()
            val scanner = BarcodeScanning.getClient(options)
            val processor = BarcodeProcessor(view.context, scanner)
            // The target resolution is the preview's laid-out size, for example 1080 by 1920
            // pixels, and CameraX picks a supported size near it; KEEP_ONLY_LATEST keeps only the
            // newest frame while the analyzer still holds one.
            val analysisFrame = ImageAnalysis.Builder()
                .setTargetResolution(Size(previewView.width, previewView.height))
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
            analysisFrame.setAnalyzer(
                ContextCompat.getMainExecutor(view.context)
            ) { image ->
                startAnalysis(
                    processor,
                    view,
                    image
                )
            }
            val useCaseGroupBuilder = UseCaseGroup.Builder()
                .addUseCase(analysisFrame)
                .addUseCase(preview)
                .setViewPort(previewView.viewPort!!)
            val useCaseGroup = useCaseGroupBuilder.build()
            // Unbinding first makes a repeat call replace the use cases bound earlier.
            view.cameraProvider.unbindAll()
            // If this check fails, camera stays null and onScanned is not called.
            if (view.cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)) {
                view.camera = view.cameraProvider.bindToLifecycle(
                    view.fragment,
                    CameraSelector.DEFAULT_BACK_CAMERA,
                    useCaseGroup
                )
                callback.onScanned()
            }
        } catch (e: Exception) {
            // Failures are only printed, so callers get neither onScanned nor an error.
            e.printStackTrace()
        }
    }

    private fun onBarcodesDetected(view: BarcodeScannerView, barcodes: List<Barcode>) {
        view.handleBarcodes(barcodes)
    }

    private fun handleBarcodes(barcodes: List<Barcode>) {
        if (paused) {
            return
        }
        if (!active) {
            return
        }
        // Frames with zero or several codes are skipped, so two labels in view yield nothing.
        if (barcodes.size != 1) {
            return
        }
        val barcode = barcodes[0]
        val format = BarcodeMapper.format(barcode)
        val value = barcode.rawValue
        // Such a code is skipped without starting the cooldown.
        if (value.isNullOrEmpty() || format == null) {
            return
        }
        // Ignore further results until the short cooldown below has passed
        paused = true
        listener?.onBarcodeRead(barcodes[0].rawValue!!, format)
        val handler = Handler(Looper.getMainLooper())
        // After 500 ms on the main looper, resetCooldown clears paused so the next read can pass.
        handler.postDelayed({ resetCooldown(this) }, 500)
    }

    private fun resetCooldown(view: BarcodeScannerView) {
        view.paused = false
    }


    private fun updateOverlayVisibility() {
        binding.preview.scanOverlay.visibility = if (active) View.VISIBLE else View.INVISIBLE
    }

    interface ScanListener {
        fun onBarcodeRead(rawValue: String, format: ScanCodeFormat)
        fun onTorchChanged(enabled: Boolean)
    }
}
