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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import components.LoadingOverlay
import qrstate.QrScanLoading
import qrstate.QrScanUiState
import qrviewmodel.QrScannerViewModel
import java.util.concurrent.Executors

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
    // This is read only on first composition. Later changes arrive through the lifecycle observer
    // and the launcher callback.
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
    val scanEnabled = remember { mutableStateOf(true) }
    val scanSucceeded = remember { mutableStateOf(false) }
    val torchEnabled = remember { mutableStateOf(false) }
    val camera = remember { mutableStateOf<Any?>(null) }
    val processing = remember { mutableStateOf(false) }
    val lastResult = remember { mutableStateOf<Any?>(null) }
    val scanCount = remember { mutableIntStateOf(0) }
    val errorText = remember { mutableStateOf<Any?>(null) }
    // This effect runs on first composition and again each time resetKey takes a new value.
    LaunchedEffect(resetKey) {
        resetScan(resetKey, processing, scanEnabled, scanSucceeded, lastResult, scanCount)
    }
    // Like the reset effect, this one runs again for every new errorKey.
    LaunchedEffect(errorKey) {
        showScanError(errorKey, errorText)
    }
    // A single thread runs the analysis work in order, one task at a time. remember keeps the same
    // executor across recompositions.
    val executor = remember { Executors.newSingleThreadExecutor() }
    // Limiting detection to FORMAT_QR_CODE means other barcode types are never reported.
    val barcodeScanner = remember {
        BarcodeScanning.getClient(
            BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
        )
    }
    // The tone generator is optional; creating it may fail on some devices.
    val toneGenerator = remember {
        try {
            // Volume is on ToneGenerator's 0–100 scale, so 100 is the loudest.
            ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100)
        } catch (e: RuntimeException) {
            null
        }
    }
    val cameraProvider = remember { mutableStateOf<Any?>(null) }
    val imageAnalysis = remember { mutableStateOf<Any?>(null) }
    // Keyed on Unit, so the disposal block runs only once, when the screen leaves composition.
    // Every resource passed in is remembered for that whole lifetime.
    DisposableEffect(Unit) {
        releaseScanResources(executor, barcodeScanner, toneGenerator, imageAnalysis, cameraProvider)
    }
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        onCameraPermissionResult(granted, hasCameraPermission, showSettingsDialog)
    }
    // Runs once on entry, with the current permission state passed along.
    LaunchedEffect(Unit) {
        requestCameraPermission(permissionLauncher, hasCameraPermission)
    }
    if (showSettingsDialog.value) {
        AlertDialog(
            onDismissRequest = { dismissSettingsDialog(onBackClick, showSettingsDialog) },
            confirmButton = {
                SettingsDialogConfirmButton(onClick = {
                    showSettingsDialog.value = false
                    openAppSettings(context, onBackClick)
                })
            },
            dismissButton = { SettingsDialogDismissButton(onBackClick, showSettingsDialog) },
            icon = { PermissionDialogIcon() },
            title = { PermissionDialogTitle() }
        )
    }
    // WindowInsets(0) means the Scaffold adds no system-bar insets to the content padding.
    Scaffold(
        topBar = { QrScannerTopBar(onBackClick, camera, torchEnabled) },
        contentWindowInsets = WindowInsets(0)
    ) { padding ->
        QrCameraContent(
            padding,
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
            imageAnalysis,
            processing,
            scanEnabled,
            errorText,
            lastResult,
            scanCount,
            scanSucceeded,
            cameraProvider,
            camera
        )
    }
}

@Composable
private fun QrScannerContent(
    state: QrScanUiState,
    snackbarHostState: SnackbarHostState,
    onQrScanned: (String) -> Unit,
    onErrorShown: () -> Unit,
    onCompleted: () -> Unit,
    onBackClick: () -> Unit
) {
    val defaultHint = stringResource(2131755123)
    val loadingHint = stringResource(2131755114)
    val successHint = stringResource(2131755113)
    val errorHint = stringResource(2131755115)
    val snackbarMessage = stringResource(2131755127)
    val screenTitle = stringResource(2131755132)
    // These counters reach QrScannerScreen as effect keys. Any change restarts its reset or error
    // effect.
    val scanResetKey = remember { mutableIntStateOf(0) }
    val errorKey = remember { mutableIntStateOf(0) }
    // Keyed on state, so a new state builds a new derived value from the hint strings resolved
    // above.
    val message = remember(state) {
        derivedStateOf { scanHintFor(state, loadingHint, successHint, errorHint, defaultHint) }
    }
    // Restarts whenever state changes by equality. An earlier run that is still suspended is
    // cancelled.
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
        QrScannerScreen(
            onQrScanned,
            onBackClick,
            screenTitle,
            message.value,
            scanResetKey.intValue,
            errorKey.intValue
        )
        // The overlay is shown only while the state is QrScanLoading. It sits above the scanner in
        // the Box.
        LoadingOverlay(state is QrScanLoading)
        // Aligned to the bottom so snackbars stay clear of the top bar.
        SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
    }
}

@Composable
fun QrScannerRoute(
    onCompleted: () -> Unit,
    onBackClick: () -> Unit,
    viewModel: QrScannerViewModel = hiltViewModel()
) {
    // Each emission of uiState triggers a recomposition with the new value.
    val state = viewModel.uiState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    QrScannerContent(
        state.value,
        snackbarHostState,
        viewModel::onQrScanned,
        viewModel::consumeError,
        onCompleted,
        onBackClick
    )
}

@Composable
private fun permissionDeniedContent(
    onScanQrClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    val scrollState = rememberScrollState()
    val haptic = LocalHapticFeedback.current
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

@Composable
fun scanPromptContent(
    onScanQrClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Both the public entry point and this private content render the same UI.
    permissionDeniedContent(onScanQrClicked, modifier)
}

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
 * Opens this app's details page in system settings. FLAG_ACTIVITY_NEW_TASK lets the start work
 * from a Context that is not an Activity. If the start throws, onFailure runs instead, so the
 * caller still gets a way out.
 */
private fun openAppSettings(context: Context, onFailure: () -> Unit) {
    val intentFlags = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", context.getPackageName(), null)
    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        context.startActivity(intentFlags)
    } catch (e: Throwable) {
        onFailure()
    }
}
