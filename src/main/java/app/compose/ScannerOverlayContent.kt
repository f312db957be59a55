package app.compose

import M2.x_2
import android.content.Context
import androidx.camera.core.CameraControl
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.dispatch2.ScreenSectionContent
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.R
import app.ui.card.CardContentLambda
import app.ui.layout.BoxWithConstraintsScope
import callbacks.F_2
import callbacks.I_2
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.Executors

/**
 * The barcode scanner's body, inside the padding left by the bars. With camera permission it shows
 * the camera preview, bound by [CameraBindTask] once the provider is ready, under the scan-area
 * overlay; without it, a message that the preview is off. When the permission was denied, a dialog
 * says so and leaving it goes back.
 *
 * The scan states are the ones the analyzer works on: [autoReturnArmed] is set once a code is taken,
 * [scanEnabled] while codes are read, [apiResult] and [resultCounter] hold the code read last and how
 * often in a row, [isBusy] is kept with them. [detectedCode] and [statusMessage] belong to the top
 * bar; the analysis use case and the camera control are kept here.
 */
@Composable
internal fun Composable_overlayComposableOuter(
    paddingValues: PaddingValues,
    navController: x_2,
    context: Context,
    coroutineScope: CoroutineScope,
    lifecycleOwner: LifecycleOwner,
    hasCameraPermission: MutableState<Boolean>,
    autoReturnArmed: MutableState<Boolean>,
    scanEnabled: MutableState<Boolean>,
    apiResult: MutableState<String?>,
    resultCounter: MutableIntState,
    isBusy: MutableState<Boolean>,
    detectedCode: MutableState<String?>,
    statusMessage: MutableState<String?>,
    snackbarHostState: SnackbarHostState,
    isPermissionPermanentlyDenied: MutableState<Boolean>,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        if (hasCameraPermission.value) {
            // The provider future is requested once while the preview is shown.
            val providerFuture = remember { ProcessCameraProvider.getInstance(context) }
            val imageAnalysis = remember { mutableStateOf<ImageAnalysis?>(null) }
            val cameraControl = remember { mutableStateOf<CameraControl?>(null) }
            val analysisExecutor = remember { Executors.newSingleThreadExecutor() }
            DisposableEffect(analysisExecutor) {
                onDispose { analysisExecutor.shutdown() }
            }
            // Created views share one analysis thread; binding waits for the provider and
            // runs on the main thread, as CameraX requires.
            val viewFactory = remember(providerFuture, context, navController, coroutineScope, lifecycleOwner) {
                { viewContext: Context ->
                    val previewView = PreviewView(viewContext)
                    previewView.scaleType = PreviewView.ScaleType.FILL_CENTER
                    providerFuture.addListener(
                        CameraBindTask(
                            providerFuture,
                            context,
                            lifecycleOwner,
                            coroutineScope,
                            previewView,
                            analysisExecutor,
                            autoReturnArmed,
                            scanEnabled,
                            navController,
                            apiResult,
                            resultCounter,
                            isBusy,
                            imageAnalysis,
                            cameraControl,
                            snackbarHostState,
                        ),
                        ContextCompat.getMainExecutor(context),
                    )
                    previewView
                }
            }
            AndroidView(factory = viewFactory, modifier = Modifier.fillMaxSize())
            ScanAreaOverlay(
                modifier = Modifier.fillMaxSize().padding(paddingValues),
                success = autoReturnArmed.value,
                active = scanEnabled.value && !autoReturnArmed.value,
            )
            // Leaving the screen unbinds the camera and stops the analysis.
            DisposableEffect(lifecycleOwner, providerFuture) {
                onDispose {
                    imageAnalysis.value?.clearAnalyzer()
                    if (providerFuture.isDone) {
                        runCatching { providerFuture.get().unbindAll() }
                    }
                }
            }
        } else {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(
                    text = stringResource(R.string.camera_preview_off),
                    modifier = Modifier.padding(horizontal = 32.dp),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
    if (isPermissionPermanentlyDenied.value) {
        val leave = {
            isPermissionPermanentlyDenied.value = false
            navController.popBackStack()
            Unit
        }
        AlertDialog(
            onDismissRequest = leave,
            confirmButton = { ScreenSectionContent(Ha.a_2.of(leave), 9, 0)(K0.s_2.of(currentComposer), 0) },
            title = { Text(stringResource(R.string.camera_permission_title)) },
            text = { Text(stringResource(R.string.camera_permission_message)) },
        )
    }
}

/**
 * The scan area over the preview: the first commit's overlay ([CardContentLambda] kind 0), in a box
 * that hands it its height. Its ScannerOverlayDrawer dims the surround and draws the corner brackets,
 * green once a code is taken ([success]), and a moving scan line while [active]; the instruction is
 * above the area and, while scanning, the hint below it. A taken code fades in the scan mark.
 */
@Composable
private fun ScanAreaOverlay(modifier: Modifier, success: Boolean, active: Boolean) {
    val transition = rememberInfiniteTransition(label = "scanner")
    val bracketAlpha = transition.animateFloat(
        initialValue = 0.5f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(1000), RepeatMode.Reverse),
        label = "brackets",
    )
    val lineProgress = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(2000, easing = LinearEasing), RepeatMode.Reverse),
        label = "line",
    )
    val brackets = remember(bracketAlpha) { F_2(bracketAlpha as InfiniteTransition.TransitionAnimationState<*, *>, I_2(transition)) }
    val line = remember(lineProgress) { F_2(lineProgress as InfiniteTransition.TransitionAnimationState<*, *>, I_2(transition)) }
    val markAlpha = animateFloatAsState(if (success) 1f else 0f, label = "scanMark")
    val density = LocalDensity.current
    BoxWithConstraints(modifier = modifier) {
        CardContentLambda(brackets, success, active, line, K0.b1_2(markAlpha), 0)
            .invoke(BoxWithConstraintsScope(this, density), K0.s_2.of(currentComposer), 0)
    }
}
