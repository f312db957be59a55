/*
 * Builds the PreviewView that AndroidView asks for and schedules camera binding for it. invoke
 * creates the view, then registers a CameraBinder as a listener on the provider future, which runs
 * on the main executor of appContext. That binder carries this view and every shared state holder.
 * The view is returned at once, so it exists before any camera use case is bound.
 */
package app.dispatch2

import android.content.Context
import android.media.ToneGenerator
import androidx.camera.core.CameraControl
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScanner
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.ExecutorService

/**
 * Implementing (Context) -> PreviewView lets an instance be passed directly as AndroidView's
 * factory argument.
 */
class CameraPreviewFactory(
    private val lifecycleOwnerRef: ListenableFuture<ProcessCameraProvider>,
    private val appContext: Context,
    private val lifecycleOwnerHolder: LifecycleOwner,
    private val cameraState: MutableState<ProcessCameraProvider?>,
    private val executorRef: ExecutorService,
    private val scanResultRef: BarcodeScanner,
    private val flashState: MutableState<Boolean>,
    private val torchStateRef: MutableState<Boolean>,
    private val toneRef: ToneGenerator?,
    private val scopeRef: CoroutineScope,
    private val permissionState: MutableState<String?>,
    private val readyState: MutableState<String?>,
    private val counterRef: MutableIntState,
    private val zoomRef: MutableState<Boolean>,
    private val onScanRef: (String) -> Unit,
    private val scanCountRef: MutableState<ImageAnalysis?>,
    private val scanningRef: MutableState<CameraControl?>
) : (Context) -> PreviewView {
    /**
     * inputContext both creates the view and becomes the binder's context; appContext is used only
     * to obtain the main executor.
     */
    override fun invoke(inputContext: Context): PreviewView {
        val previewView = PreviewView(inputContext)
        // FILL_CENTER scales the preview to cover the whole view, cropping edges when the camera
        // and view aspect ratios differ.
        previewView.scaleType = PreviewView.ScaleType.FILL_CENTER
        // If lifecycleOwnerRef, the provider future, has already completed, the listener is still
        // dispatched to the main executor. Each invoke adds a fresh listener, so every new view
        // gets its own binder.
        lifecycleOwnerRef.addListener(
            CameraBinder(
                cameraProviderFuture = lifecycleOwnerRef,
                lifecycleOwnerBinding = lifecycleOwnerHolder,
                cameraStateHolder = cameraState,
                previewView = previewView,
                bindExecutor = executorRef,
                scanResultBinding = scanResultRef,
                flashBinding = flashState,
                torchBinding = torchStateRef,
                bindContext = inputContext,
                toneBinding = toneRef,
                scopeBinding = scopeRef,
                permissionBinding = permissionState,
                readyBinding = readyState,
                counterBinding = counterRef,
                zoomBinding = zoomRef,
                onScanBinding = onScanRef,
                scanCountBinding = scanCountRef,
                scanningBinding = scanningRef
            ),
            ContextCompat.getMainExecutor(appContext)
        )
        // Returned before binding; frames appear only after the binder has run on the main thread.
        return previewView
    }
}
