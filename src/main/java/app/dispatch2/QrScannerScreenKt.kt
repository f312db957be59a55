/*
 * Builds a QR scanning screen in Jetpack Compose and the prompt shown before it. QrScannerRoute
 * collects the SyncViewModel state. QrScannerContent turns each state into a hint, snackbar
 * feedback and two integer keys. QrScannerScreen owns the camera permission, the scan flags, the
 * torch and an ML Kit QR scanner, and shares them as mutable states with ScannerScreenContent and
 * the top bar. Changing a key restarts an effect that either resets the scan or handles an error.
 * On first composition the screen asks for the camera; a denial opens a dialog that sends the user
 * to the app's system settings or leaves the screen.
 */
@file:JvmName("QrScannerScreenKt")

package app.dispatch2

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.ToneGenerator
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraControl
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.FlashOff
import androidx.compose.material.icons.filled.FlashOn
import androidx.compose.material.icons.outlined.PhotoCamera
import androidx.compose.material.icons.outlined.QrCodeScanner
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.R
import app.sync.SyncViewModel
import app.transaction.sync2.TransactionQueryProvider
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import components.LoadingOverlay
import qrpayment.QrFailureReason
import qrpayment.UnsupportedVersionReason
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The scanner screen itself; resetKey and errorKey act only as effect keys, so a caller drives a
 * reset or an error by giving a different number than on the previous composition.
 */
@Composable
fun QrScannerScreen(
    onQrScanned: (String) -> Unit,
    onBackClick: () -> Unit,
    title: String?,
    message: String?,
    resetKey: Int,
    errorKey: Int
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // The permission is read once, at first composition; after that it changes only through the
    // lifecycle observer and the permission launcher's callback, both of which write into this
    // same holder.
    val hasCameraPermission = remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
        )
    }
    val showSettingsDialog = remember { mutableStateOf(false) }
    // Re-checks the camera permission while the lifecycle owner is active.
    DisposableEffect(lifecycleOwner) {
        observeCameraPermission(lifecycleOwner, context, hasCameraPermission, showSettingsDialog)
    }
    // These holders are created once and passed by reference to ScannerScreenContent, so the scan
    // content and the effects below all read and write the same state.
    val scanEnabled = remember { mutableStateOf(true) }
    val scanSucceeded = remember { mutableStateOf(false) }
    val torchEnabled = remember { mutableStateOf(false) }
    val camera = remember { mutableStateOf<CameraControl?>(null) }
    val processing = remember { mutableStateOf(false) }
    val lastResult = remember { mutableStateOf<String?>(null) }
    val scanCount = remember { mutableIntStateOf(0) }
    val errorText = remember { mutableStateOf<String?>(null) }
    // LaunchedEffect reruns whenever resetKey differs from its last value. QrScannerContent starts
    // the key at 0, so the first run gets 0, and moving it to 1 runs the reset again.
    LaunchedEffect(resetKey) {
        resetScan(resetKey, processing, scanEnabled, scanSucceeded, lastResult, scanCount)
    }
    // This works the same way as the reset effect: each new errorKey value runs showScanError once
    // with that value.
    LaunchedEffect(errorKey) {
        showScanError(errorKey, errorText)
    }
    // One background thread, so camera frames are analysed one at a time and in order. It is
    // remembered so that recomposition does not create a new thread, and it is released in
    // releaseScanResources.
    val executor = remember { Executors.newSingleThreadExecutor() }
    // The scanner is limited to Barcode.FORMAT_QR_CODE, so other barcode types in the frame are
    // not reported.
    val barcodeScanner = remember {
        BarcodeScanning.getClient(
            BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
        )
    }
    // The tone generator is optional; creating it may fail on some devices.
    val toneGenerator = remember {
        try {
            // A volume of 100 is ToneGenerator's maximum. If the constructor throws a
            // RuntimeException, the screen keeps working without a tone, because every user
            // receives a nullable generator.
            ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100)
        } catch (e: RuntimeException) {
            null
        }
    }
    // Both holders start null; releaseScanResources wraps only non-null values, so leaving the
    // screen before a provider or analysis is stored releases neither of them.
    val cameraProvider = remember { mutableStateOf<ProcessCameraProvider?>(null) }
    val imageAnalysis = remember { mutableStateOf<ImageAnalysis?>(null) }
    // The Unit key makes this effect run once per entry into composition, and its result disposes
    // when the screen leaves. Because the holders are read inside dispose(), any provider set
    // after this point is still released.
    DisposableEffect(Unit) {
        releaseScanResources(executor, barcodeScanner, toneGenerator, cameraProvider, imageAnalysis)
    }
    // The contract's callback receives true or false for the single CAMERA request, and that
    // answer is passed on unchanged.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        onCameraPermissionResult(granted, hasCameraPermission, showSettingsDialog)
    }
    // The request runs once on entering composition. If the permission is already held,
    // requestCameraPermission does not launch the system dialog.
    LaunchedEffect(Unit) {
        requestCameraPermission(permissionLauncher, hasCameraPermission)
    }
    // The dialog is part of the composition only while the flag is true. Confirming clears the
    // flag before opening settings; if settings cannot be started, openAppSettings calls
    // onBackClick instead.
    if (showSettingsDialog.value) {
        AlertDialog(
            onDismissRequest = { dismissSettingsDialog(onBackClick, showSettingsDialog) },
            confirmButton = {
                SettingsDialogConfirmButton(onClick = {
                    showSettingsDialog.value = false
                    openAppSettings(context, onBackClick)
                })
            },
            dismissButton = {
                ScreenSectionContent(StateUpdateAction(Ha.a_2.of(onBackClick), K0.c0_2.of(showSettingsDialog), 1), 7, 0)(K0.s_2.of(currentComposer), 0)
            },
            icon = { PermissionDialogIcon() },
            title = { PermissionDialogTitle() }
        )
    }
    // WindowInsets(0) stops the Scaffold from adding system-bar insets, so the padding given to
    // the content comes from the top bar alone. ScannerScreenContent returns a lambda that is
    // called here with that padding.
    Scaffold(
        topBar = { QrScannerTopBar(onBackClick, camera, torchEnabled) },
        contentWindowInsets = WindowInsets(0)
    ) { padding ->
        ScannerScreenContent(
            executor,
            barcodeScanner,
            toneGenerator,
            scope,
            onQrScanned,
            lifecycleOwner,
            context,
            message,
            title,
            onBackClick,
            hasCameraPermission,
            cameraProvider,
            processing,
            scanEnabled,
            errorText,
            lastResult,
            scanCount,
            scanSucceeded,
            imageAnalysis,
            camera
        )(padding)
    }
}

/**
 * Bridges the sync state to the scanner screen. It resolves the strings, derives the hint, runs
 * feedback for each state and overlays a loading layer and a snackbar host.
 */
@Composable
private fun QrScannerContent(
    state: QrFailureReason,
    snackbarHostState: SnackbarHostState,
    onQrScanned: (String) -> Unit,
    onErrorShown: () -> Unit,
    onCompleted: () -> Unit,
    onBackClick: () -> Unit
) {
    // The strings are resolved here because the helpers that use them are not composable and
    // cannot call stringResource themselves.
    val defaultHint = stringResource(2131755123)
    val loadingHint = stringResource(2131755114)
    val successHint = stringResource(2131755113)
    val errorHint = stringResource(2131755115)
    val snackbarMessage = stringResource(2131755127)
    val screenTitle = stringResource(2131755132)
    // These two counters become QrScannerScreen's resetKey and errorKey, so each change here
    // restarts the matching effect there.
    val scanResetKey = remember { mutableIntStateOf(0) }
    val errorKey = remember { mutableIntStateOf(0) }
    // Keying remember on state rebuilds the derived state for each new state; message.value is
    // then read both for the screen and by handleScanState.
    val message = remember(state) {
        derivedStateOf { scanHintFor(state, loadingHint, successHint, errorHint, defaultHint) }
    }
    // A new state cancels a handler that is still suspended, for example one still showing a
    // snackbar, and then starts over with the new state.
    LaunchedEffect(state) {
        handleScanState(
            state,
            onCompleted,
            snackbarHostState,
            snackbarMessage,
            onErrorShown,
            scanResetKey,
            message,
            errorKey
        )
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // The Box draws the screen first, then the overlay, then the snackbar, so later children
        // appear on top of earlier ones.
        QrScannerScreen(
            onQrScanned,
            onBackClick,
            screenTitle,
            message.value,
            scanResetKey.intValue,
            errorKey.intValue
        )
        // The loading layer is shown only while the state is an UnsupportedVersionReason.
        LoadingOverlay(state is UnsupportedVersionReason)
        SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
    }
}

@Composable
fun QrScannerRoute(
    onCompleted: () -> Unit,
    onBackClick: () -> Unit,
    viewModel: SyncViewModel = hiltViewModel()
) {
    // Each emission from viewModel.state recomposes this function. The cast below throws
    // ClassCastException if the value is not a QrFailureReason.
    val state = viewModel.state.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    QrScannerContent(
        state.value as QrFailureReason,
        snackbarHostState,
        viewModel::onQrScanned,
        viewModel::consumeError,
        onCompleted,
        onBackClick
    )
}

/**
 * Lays out a prompt screen with a scan button pinned in the bottom bar and scrollable instructions
 * above it.
 */
@Composable
private fun permissionDeniedContent(
    onScanQrClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    val scrollState = rememberScrollState()
    val haptic = LocalHapticFeedback.current
    // A long-press haptic is performed before onScanQrClicked, so the feedback comes even if the
    // callback navigates away.
    Scaffold(
        bottomBar = {
            ScanQrButtonSection(onClick = {
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                onScanQrClicked()
            })
        },
        containerColor = MaterialTheme.colorScheme.background,
        contentWindowInsets = WindowInsets(0)
    ) { padding ->
        ScanQrInstructions(padding, modifier, scrollState)
    }
}

/**
 * The public entry for the prompt; it only forwards to the private layout.
 */
@Composable
fun scanPromptContent(
    onScanQrClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    permissionDeniedContent(onScanQrClicked, modifier)
}

/**
 * A centred column holding the explanatory text, a 24 dp gap and a full-width 56 dp button, each
 * with 32 dp side padding.
 */
@Composable
private fun ScanQrButtonSection(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(2131755119),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(Modifier.height(24.dp))
        Button(
            onClick = onClick,
            modifier = Modifier.padding(horizontal = 32.dp).fillMaxWidth().height(56.dp),
            shape = RoundedCornerShape(8.dp)
        ) {
            ScanQrButtonLabel()
        }
    }
}

/**
 * Opens the system settings page for this app's own package, found through Uri.fromParts with the
 * package name from the context.
 */
internal fun openAppSettings(context: Context, onFailure: () -> Unit) {
    // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity; without it
    // startActivity would throw.
    val intentFlags = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", context.getPackageName(), null)
    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // Any Throwable, such as a missing settings activity, is turned into a call to onFailure; this
    // screen passes onBackClick there.
    try {
        context.startActivity(intentFlags)
    } catch (e: Throwable) {
        onFailure()
    }
}

/** The close (X) icon of the scanner's top bar: the content of ScreenSectionContent's close button (kind 0). */
@JvmField
val closeIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.close))
}

/**
 * Keeps [hasCameraPermission] in step with the system setting while the screen is shown:
 * ActionDispatcher case 0 puts a CameraPermissionObserver on [lifecycleOwner]'s lifecycle, and the
 * result removes it again.
 */
private fun observeCameraPermission(
    lifecycleOwner: LifecycleOwner,
    context: Context,
    hasCameraPermission: MutableState<Boolean>,
    showSettingsDialog: MutableState<Boolean>
): DisposableEffectResult =
    ActionDispatcher(F2.r_2.of(lifecycleOwner), context, hasCameraPermission, showSettingsDialog, 0)
        .invoke(null) as DisposableEffectResult

/** ScanResetCoroutine's body (it never suspends): a positive [trigger] puts the scanner back to its start. */
private fun resetScan(
    trigger: Int,
    processing: MutableState<Boolean>,
    scanEnabled: MutableState<Boolean>,
    scanSucceeded: MutableState<Boolean>,
    lastResult: MutableState<String?>,
    scanCount: MutableIntState
) {
    ScanResetCoroutine(
        trigger,
        K0.c0_2.of(processing),
        K0.c0_2.of(scanEnabled),
        K0.c0_2.of(scanSucceeded),
        K0.c0_2.of(lastResult),
        K0.h0_2.of(scanCount),
        null
    ).invokeSuspend(Unit)
}

/**
 * ClearResultCoroutine's body (it never suspends): after a rejected code, a positive [trigger]
 * forgets the last accepted code, so the same code can be read again.
 */
private fun showScanError(trigger: Int, errorText: MutableState<String?>) {
    ClearResultCoroutine(trigger, K0.c0_2.of(errorText), null).invokeSuspend(Unit)
}

/**
 * Releases the camera, the analysis, the executor, the scanner and the tone generator when the
 * screen leaves composition (the ScannerDisposable that EffectDispatcher kind 0 makes).
 * ScannerDisposable reads the provider and the analysis through their stand-ins (T.g_2,
 * camera2.G_2), so it gets them wrapped, as they are at that moment.
 */
private fun releaseScanResources(
    executor: ExecutorService,
    barcodeScanner: BarcodeScanner,
    toneGenerator: ToneGenerator?,
    cameraProvider: MutableState<ProcessCameraProvider?>,
    imageAnalysis: MutableState<ImageAnalysis?>
): DisposableEffectResult = object : DisposableEffectResult {
    // The states are made at dispose time from whatever the holders contain at that moment, and
    // null values stay null.
    override fun dispose() {
        (EffectDispatcher(
            executor,
            barcodeScanner,
            toneGenerator,
            mutableStateOf(cameraProvider.value?.let { T.g_2(it) }),
            mutableStateOf(imageAnalysis.value?.let { camera2.G_2(it) }),
            0
        ).invoke(null) as DisposableEffectResult).dispose()
    }
}

/** PermissionResultHandler kind 0: stores the answer; a denial opens the settings dialog. */
private fun onCameraPermissionResult(
    granted: Boolean,
    hasCameraPermission: MutableState<Boolean>,
    showSettingsDialog: MutableState<Boolean>
) {
    // The launcher's boolean is handed on as is; the handler writes both holders.
    PermissionResultHandler(K0.c0_2.of(hasCameraPermission), K0.c0_2.of(showSettingsDialog), 0).invoke(granted)
}

/** RequestCameraPermissionCoroutine's body (it never suspends): asks for the camera unless it is already granted. */
private fun requestCameraPermission(
    permissionLauncher: ActivityResultLauncher<String>,
    hasCameraPermission: MutableState<Boolean>
) {
    // Generics are erased at run time, so this unchecked cast performs no check and only changes
    // the static type.
    @Suppress("UNCHECKED_CAST")
    val launcher = c.g_2(permissionLauncher as ActivityResultLauncher<Any?>)
    RequestCameraPermissionCoroutine(launcher, K0.c0_2.of(hasCameraPermission), null).invokeSuspend(Unit)
}

/**
 * Dismissing the settings dialog closes it and leaves the screen (the first commit's StateUpdateAction kind 0; its
 * Cancel button runs kind 1, the same): without the camera there is nothing to scan.
 */
private fun dismissSettingsDialog(onBackClick: () -> Unit, showSettingsDialog: MutableState<Boolean>) {
    StateUpdateAction(Ha.a_2.of(onBackClick), K0.c0_2.of(showSettingsDialog), 0).invoke()
}

/** The first commit's ScreenSectionContent kind 6: a text button labelled Confirm (kind 7 is the dialog's Cancel). */
@Composable
private fun SettingsDialogConfirmButton(onClick: () -> Unit) {
    ScreenSectionContent(Ha.a_2.of(onClick), 6, 0)(K0.s_2.of(currentComposer), 0)
}

@Composable
private fun PermissionDialogIcon() {
    // With a null contentDescription, screen readers skip the icon and rely on the dialog title.
    Icon(Icons.Outlined.PhotoCamera, contentDescription = null)
}

@Composable
private fun PermissionDialogTitle() {
    Text(stringResource(R.string.camera_permission_title), textAlign = TextAlign.Center)
}

/**
 * Close on the left and, once the camera is bound, the torch switch on the right. Flipping the
 * torch state also turns the camera's torch on or off (ToggleFlagAction kind 0).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun QrScannerTopBar(
    onBackClick: () -> Unit,
    camera: MutableState<CameraControl?>,
    torchEnabled: MutableState<Boolean>
) {
    // The transparent container lets the content under the bar show through, while the icon
    // colours follow onSurface so they stay readable on the theme.
    TopAppBar(
        title = {},
        navigationIcon = {
            ScreenSectionContent(Ha.a_2.of(onBackClick), 0, 0.toByte())(K0.s_2.of(currentComposer), 0)
        },
        actions = {
            val control = camera.value
            if (control != null) {
                // The torch button exists only while a CameraControl is stored. Each click wraps
                // the current control in a new state before toggling.
                IconButton(onClick = {
                    ToggleFlagAction(K0.c0_2.of(torchEnabled), K0.c0_2.of(mutableStateOf(F.z_2(control))), 0).invoke()
                }) {
                    // The icon follows torchEnabled, so it shows FlashOn only after the toggle has
                    // changed that flag.
                    Icon(
                        if (torchEnabled.value) Icons.Filled.FlashOn else Icons.Filled.FlashOff,
                        contentDescription = null
                    )
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent,
            navigationIconContentColor = MaterialTheme.colorScheme.onSurface,
            actionIconContentColor = MaterialTheme.colorScheme.onSurface
        )
    )
}

/**
 * The failure message for [state] (TransactionQueryProvider's QR case): null unless the state is a
 * FailedStatus, so the status card shows an error only then.
 */
private fun scanHintFor(
    state: QrFailureReason,
    loadingHint: String,
    successHint: String,
    errorHint: String,
    defaultHint: String
): String? = TransactionQueryProvider(state, loadingHint, successHint, errorHint, defaultHint, 1).invoke() as String?

/** ScanFeedbackAction: leaves after a success, shows a failure in the snackbar and re-arms the scanner. */
private suspend fun handleScanState(
    state: QrFailureReason,
    onCompleted: () -> Unit,
    snackbarHostState: SnackbarHostState,
    snackbarMessage: String,
    onErrorShown: () -> Unit,
    scanResetKey: MutableIntState,
    message: State<String?>,
    errorKey: MutableIntState
) {
    ScanFeedbackAction(state, onCompleted, snackbarHostState, snackbarMessage, onErrorShown, scanResetKey, message, errorKey).run()
}

/** What the prompt is about, above the button: scrollable, so it fits small screens. */
@Composable
private fun ScanQrInstructions(padding: PaddingValues, modifier: Modifier, scrollState: ScrollState) {
    // The Scaffold padding is applied before verticalScroll and the 32/24 dp padding after it, so
    // the inner padding scrolls with the content while the outer padding stays fixed.
    Column(
        modifier = modifier
            .padding(padding)
            .verticalScroll(scrollState)
            .padding(horizontal = 32.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A 96 dp icon tinted with the primary colour sits above the title.
        Icon(
            Icons.Outlined.QrCodeScanner,
            contentDescription = null,
            modifier = Modifier.size(96.dp),
            tint = MaterialTheme.colorScheme.primary
        )
        Spacer(Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.qr_title),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall
        )
        Spacer(Modifier.height(12.dp))
        // onSurfaceVariant gives the body text lower emphasis than the title's onSurface.
        Text(
            text = stringResource(R.string.camera_permission_message),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

@Composable
private fun ScanQrButtonLabel() {
    Text(stringResource(R.string.scan_qr_label))
}
