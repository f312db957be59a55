/*
 * Draws the scanner screen. With permission it shows a full-screen camera preview through
 * AndroidView with a ScanStatusCard on top; without permission it shows a settings prompt. The
 * screen's state holders go to CameraPreviewFactory, so the binder and analyzer write into them
 * while this composable reads cameraReady, scanEnabled and message back for the card. Names do not
 * line up across layers: for example, cameraReady is passed as torchStateRef and scanEnabled as
 * zoomRef, so trace them by argument rather than by name.
 */
package app.dispatch2

import android.content.Context
import android.media.ToneGenerator
import androidx.camera.core.CameraControl
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import app.flow.PasswordInputAction
import app.ui2.ScanStatusCard
import com.google.mlkit.vision.barcode.BarcodeScanner
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.ExecutorService

/**
 * Holds the screen's dependencies; the operator invoke lets an instance be called like a
 * composable function with the scaffold padding.
 */
class ScannerScreenContent(
    private val executor: ExecutorService,
    private val scanResult: BarcodeScanner,
    private val toneGenerator: ToneGenerator?,
    private val scope: CoroutineScope,
    private val onScan: (String) -> Unit,
    private val lifecycleOwner: LifecycleOwner,
    private val context: Context,
    private val message: String?,
    private val title: String?,
    private val onClose: () -> Unit,
    private val hasPermission: MutableState<Boolean>,
    private val flashEnabled: MutableState<ProcessCameraProvider?>,
    private val torchState: MutableState<Boolean>,
    private val cameraReady: MutableState<Boolean>,
    private val zoomLevel: MutableState<String?>,
    private val scanCount: MutableState<String?>,
    private val feedbackCounter: MutableIntState,
    private val scanEnabled: MutableState<Boolean>,
    private val isScanning: MutableState<ImageAnalysis?>,
    private val isError: MutableState<CameraControl?>
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Reading hasPermission as state makes a change recompose and swap branches. Leaving
            // the camera branch drops the remembered future and factory.
            if (hasPermission.value) {
                // Remembered so recompositions reuse one provider future instead of requesting a
                // new one each time.
                val scanner = remember { ProcessCameraProvider.getInstance(context) }

                // A new factory is built only when one of these keys changes. AndroidView calls
                // its factory only when creating its view, so a rebuilt factory does not rebind an
                // existing view.
                val cameraFactory = remember(scanner, context, lifecycleOwner, executor, scanResult, toneGenerator, scope, onScan) {
                    CameraPreviewFactory(
                        lifecycleOwnerRef = scanner,
                        appContext = context,
                        lifecycleOwnerHolder = lifecycleOwner,
                        cameraState = flashEnabled,
                        executorRef = executor,
                        scanResultRef = scanResult,
                        flashState = torchState,
                        torchStateRef = cameraReady,
                        toneRef = toneGenerator,
                        scopeRef = scope,
                        permissionState = zoomLevel,
                        readyState = scanCount,
                        counterRef = feedbackCounter,
                        zoomRef = scanEnabled,
                        onScanRef = onScan,
                        scanCountRef = isScanning,
                        scanningRef = isError
                    )
                }

                // Drawn first inside the Box, so the preview sits underneath the status card.
                AndroidView(factory = cameraFactory, modifier = Modifier.fillMaxSize())

                // hasResult needs scanEnabled and no message, while hasError is true whenever
                // message is non-null, so the two flags are never both true.
                ScanStatusCard(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding),
                    isReady = cameraReady.value,
                    hasResult = scanEnabled.value && message == null,
                    hasError = message != null,
                    message = message,
                    title = title
                )
            } else {
                // Remembered with context and onClose as keys, so the action is recreated only
                // when either changes.
                val openSettings = remember(context, onClose) { PasswordInputAction(context, 12, onClose) }
                // Uses the same full-size, padded modifier as the status card, so both branches
                // respect the scaffold insets.
                scanPromptContent(
                    openSettings,
                    Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                )
            }
        }
    }
}
