/*
 * Sets up the camera for barcode scanning when run. It waits for the CameraX provider, derives a
 * centred scan rectangle from the display size, attaches a Preview to the given PreviewView, and
 * builds an ML Kit scanner client. That client goes to an ImageAnalysis whose BarcodeAnalyzer runs
 * on executor with the shared Compose states. The analysis use case is published to
 * controllerState before binding; earlier use cases are then unbound and preview plus analysis are
 * bound to lifecycleOwner on the back camera, which publishes its CameraControl to cameraState. A
 * binding failure is logged, reported to Crashlytics when possible, and shown as a snackbar
 * through scope.
 */
package app.compose

import M2.x_2
import android.content.Context
import android.graphics.Rect
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import app.R
import app.dispatch2.BarcodeAnalyzer
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private const val TAG = "BarcodeScannerScreen"

// ── Wiring CameraX ────────────────────────────────────────────────────────────
internal class CameraBindTask(
    private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val scope: CoroutineScope,
    private val previewView: PreviewView,
    private val executor: ExecutorService,
    private val detectedState: MutableState<Boolean>,
    private val statusState: MutableState<Boolean>,
    private val navController: x_2,
    private val scanEnabledState: MutableState<String?>,
    private val resultCounter: MutableIntState,
    private val errorMessageState: MutableState<Boolean>,
    private val controllerState: MutableState<ImageAnalysis?>,
    private val cameraState: MutableState<CameraControl?>,
    private val snackbarHostState: SnackbarHostState
) : Runnable {

    override fun run() {
        // get() blocks until the provider future completes, so run should be called from a
        // listener on that future or from a thread that may wait.
        val cameraProviderInstance = cameraProviderFuture.get()
        Log.d(TAG, "Camera provider obtained successfully")

        // Scan area: a rectangle centred on the screen, 80% of its width and 30% of its height.
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        // Example on a 1080x2400 display: scanWidth 864, scanHeight 720, left 108, top 840, giving
        // Rect(108, 840, 972, 1560); toInt truncates any fraction.
        val scanWidth = (screenWidth * 0.80f).toInt()
        val scanHeight = (screenHeight * 0.30f).toInt()
        val left = (screenWidth - scanWidth) / 2
        val top = (screenHeight - scanHeight) / 2
        val scanArea = Rect(
            left,
            top,
            left + scanWidth,
            top + scanHeight
        )
        Log.d(TAG, "Scan area configured: width=$scanWidth, height=$scanHeight, position=($left, $top)")

        // Preview
        val preview = Preview.Builder().build()
        val surfaceProvider: Preview.SurfaceProvider = previewView.surfaceProvider
        preview.setSurfaceProvider(surfaceProvider)

        // Barcode formats read by the scanner client:
        // EAN_13, EAN_8, UPC_A, UPC_E, CODE_128, CODE_39, CODE_93, CODABAR, ITF, QR_CODE
        val formatsArray =
            intArrayOf(
                Barcode.FORMAT_EAN_8,
                Barcode.FORMAT_UPC_A,
                Barcode.FORMAT_UPC_E,
                Barcode.FORMAT_CODE_128,
                Barcode.FORMAT_CODE_39,
                Barcode.FORMAT_CODE_93,
                Barcode.FORMAT_CODABAR,
                Barcode.FORMAT_ITF,
                Barcode.FORMAT_QR_CODE
            )

        // Calculate the combined bitmask by performing a bitwise OR of the formats.
        var formats = Barcode.FORMAT_EAN_13
        // The accumulator starts from FORMAT_EAN_13 because the array leaves it out, so all ten
        // listed formats end up in the mask.
        for (format in formatsArray) {
            formats = formats or format
        }

        // Create the scanner client with these options.
        val sdkOpts = BarcodeScannerOptions.Builder().setBarcodeFormats(formats).build()
        val barcodeScannerClient = BarcodeScanning.getClient(sdkOpts)
        Log.d(TAG, "Barcode scanner client created with supported formats")

        val analysisBuilder = ImageAnalysis.Builder()
        // Request a 1280x720 target resolution.
        analysisBuilder.setTargetResolution(Size(1280, 720))
        // Use STRATEGY_KEEP_ONLY_LATEST to avoid queue buildup between heavy frames.
        analysisBuilder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        // setTargetResolution is only a request; CameraX may choose the nearest size the camera
        // supports.
        val imageAnalysis = analysisBuilder.build()
        // The analyzer gets the scan rectangle in display pixels, the wrapped shared states, the
        // scope and navController, and is called on executor for each frame that the backpressure
        // strategy keeps.
        imageAnalysis.setAnalyzer(executor, BarcodeAnalyzer(
            barcodeScannerClient as j6.c_2,
            scanArea,
            K0.c0_2.of(detectedState),
            K0.c0_2.of(statusState),
            camera2.G_2(imageAnalysis),
            context,
            navController,
            Ya.d_2.of(scope),
            K0.c0_2.of(scanEnabledState),
            K0.h0_2.of(resultCounter),
            K0.c0_2.of(errorMessageState)
        ))
        // Set before binding, so this state holds the ImageAnalysis even when binding below fails.
        controllerState.value = imageAnalysis

        try {
            val cameraProvider = cameraProviderInstance
            // Clears use cases bound by any earlier run, so this binding replaces them instead of
            // adding to them.
            cameraProvider.unbindAll()

            // Camera selector — CameraSelector.DEFAULT_BACK_CAMERA
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            // bindToLifecycle returns a Camera; attach its CameraControl to state
            val camera = cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageAnalysis)
            // Left unchanged when bindToLifecycle throws.
            cameraState.value = camera.cameraControl

            Log.d(TAG, "Camera bound successfully")
        } catch (e: Exception) {
            Log.e(TAG, "Error binding camera lifecycle: errorClass=camera_bind")
            // A new exception carrying only the error class is reported, not the caught e.
            val cameraBindError = IllegalStateException("Barcode camera bind failed: errorClass=camera_bind")
            // Best-effort crash report; failures while reporting are ignored.
            try {
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.setCustomKey("where", "REGISTRATION")
                crashlytics.recordException(cameraBindError)
            } catch (ignored: Throwable) {
            }
            val message = context.getString(R.string.camera_unavailable_error)
            // showSnackbar suspends until the snackbar is dismissed, so it runs in a coroutine on
            // scope instead of blocking run.
            scope.launch {
                snackbarHostState.showSnackbar(message)
            }
        }
    }
}
