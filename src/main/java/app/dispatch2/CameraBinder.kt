/*
 * Binds the back camera's preview and barcode-analysis use cases to a lifecycle once the camera
 * provider future is ready. It publishes the provider, the analysis use case and the camera
 * control into shared Compose state for other code to read. run() calls get() on the future, which
 * blocks until the future completes. Running it as the future's listener, as CameraPreviewFactory
 * does, means it never waits.
 */
package app.dispatch2

import android.content.Context
import android.media.ToneGenerator
import android.util.Log
import android.util.Size
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScanner
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.ExecutorService

class CameraBinder(
    private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    private val lifecycleOwnerBinding: LifecycleOwner,
    private val cameraStateHolder: MutableState<ProcessCameraProvider?>,
    private val previewView: PreviewView,
    private val bindExecutor: ExecutorService,
    private val scanResultBinding: BarcodeScanner,
    private val flashBinding: MutableState<Boolean>,
    private val torchBinding: MutableState<Boolean>,
    private val bindContext: Context,
    private val toneBinding: ToneGenerator?,
    private val scopeBinding: CoroutineScope,
    private val permissionBinding: MutableState<String?>,
    private val readyBinding: MutableState<String?>,
    private val counterBinding: MutableIntState,
    private val zoomBinding: MutableState<Boolean>,
    private val onScanBinding: (String) -> Unit,
    private val scanCountBinding: MutableState<ImageAnalysis?>,
    private val scanningBinding: MutableState<CameraControl?>
) : Runnable {
    override fun run() {
            val provider = cameraProviderFuture.get()
            // The provider is published before binding is attempted, so it is visible even if
            // binding later throws.
            cameraStateHolder.value = provider
            val preview = Preview.Builder().build()
            // Connects the preview use case to the view's surface so camera frames are drawn into
            // previewView.
            preview.setSurfaceProvider(previewView.surfaceProvider)
            // Backpressure strategy 0 keeps only the latest frame
            val imageAnalysis = ImageAnalysis.Builder()
                .setTargetResolution(Size(1280, 720))
                .setBackpressureStrategy(0)
                .build()
            // The analyzer gets the scanner, context and tone generator, plus each shared state
            // and the scan callback wrapped by an of(...) call.
            val analyzer = BarcodeAnalyzer(
                scanResultBinding,
                K0.c0_2.of(flashBinding),
                K0.c0_2.of(torchBinding),
                bindContext,
                toneBinding,
                Ya.d_2.of(scopeBinding),
                K0.c0_2.of(permissionBinding),
                K0.c0_2.of(readyBinding),
                K0.h0_2.of(counterBinding),
                K0.c0_2.of(zoomBinding),
                Ha.c_2.of(onScanBinding)
            )
            // Frames are analysed on bindExecutor rather than on the main thread that runs this
            // binder.
            imageAnalysis.setAnalyzer(bindExecutor, analyzer)
            // Set before the try block, so it holds the new use case even when binding fails.
            scanCountBinding.value = imageAnalysis
            try {
                // Clears use cases bound earlier through this provider, so a second run replaces
                // them instead of adding to them.
                provider.unbindAll()
                val camera = provider.bindToLifecycle(
                    lifecycleOwnerBinding,
                    CameraSelector.DEFAULT_BACK_CAMERA,
                    preview,
                    imageAnalysis
                )
                // Only reached on a successful bind; on failure scanningBinding keeps whatever
                // value it had before.
                scanningBinding.value = camera.cameraControl
            } catch (e: Exception) {
                // The failure is logged and swallowed, so run() returns normally and the caller is
                // not told.
                Log.e("CameraBinder", "Binding camera use cases failed", e)
            }
    }
}
