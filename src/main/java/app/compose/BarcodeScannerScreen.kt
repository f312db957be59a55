/*
 * Builds the barcode scanner screen: it creates the camera permission flag and the scanner state
 * holders with remember, asks for the CAMERA permission when the screen enters composition if it
 * is missing, and passes every holder to Composable_overlayComposableOuter inside a Scaffold whose
 * top bar is BackNavigationHandler. The same MutableState objects are handed down rather than
 * copied. Writes made by the callee or by the permission callback therefore recompose this screen
 * and its children. The launcher has to be created before the LaunchedEffect that calls it.
 */
package app.compose

import M2.x_2
import android.Manifest
import android.content.pm.PackageManager
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.screen.BackNavigationHandler

private const val SCANNER_TAG = "BarcodeScannerScreen"

/**
 * Barcode scanner screen.
 */
@Composable
fun BarcodeScannerScreen(navController: x_2) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()

    // Runs on every recomposition of this function, not only the first.
    Log.d(SCANNER_TAG, "BarcodeScannerScreen composable started")

    // ── Permission state ──────────────────────────────────────────────────────
    val hasCameraPermission = remember {
        // Read once when first remembered; after that a grant reaches it through the launcher
        // callback below, not through a new check.
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
        )
    }
    // Set to true whenever the permission request below returns a denial.
    val isPermissionPermanentlyDenied = remember { mutableStateOf(false) }

    // ── Scanner state ─────────────────────────────────────────────────────────
    val scanEnabled = remember { mutableStateOf(true) }
    val isBusy = remember { mutableStateOf(false) }
    val cameraReady = remember { mutableStateOf(false) }
    val statusMessage = remember { mutableStateOf<String?>(null) }
    val detectedCode = remember { mutableStateOf<String?>(null) }
    val autoReturnArmed = remember { mutableStateOf(false) }
    val apiResult   = remember { mutableStateOf<String?>(null) }
    // Int-specialised state, so increments avoid boxing; it is passed down for the callee to
    // change.
    val resultCounter = remember { mutableIntStateOf(0) }

    // ── Permission launcher ───────────────────────────────────────────────────
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            hasCameraPermission.value = true
            Log.d(SCANNER_TAG, "Camera permission GRANTED by user")
        } else {
            isPermissionPermanentlyDenied.value = true
            Log.d(SCANNER_TAG, "Camera permission DENIED by user")
        }
    }

    // Keyed on Unit, so it runs once each time the screen enters composition and recomposition
    // does not repeat the request; when permission is already granted nothing is launched.
    LaunchedEffect(Unit) {
        if (!hasCameraPermission.value) {
            Log.d(SCANNER_TAG, "Camera permission not granted, requesting permission")
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    // WindowInsets(0) stops the Scaffold from adding system bar insets, so paddingValues reflects
    // only the top bar.
    Scaffold(
        topBar = {
            BackNavigationHandler(
                navController = navController,
                statusMessage = statusMessage,
                cameraReady = cameraReady
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.background,
        contentWindowInsets = WindowInsets(0)
    ) { paddingValues ->
        Composable_overlayComposableOuter(
            paddingValues = paddingValues,
            navController = navController,
            context = context,
            coroutineScope = coroutineScope,
            lifecycleOwner = lifecycleOwner,
            hasCameraPermission = hasCameraPermission,
            autoReturnArmed = autoReturnArmed,
            scanEnabled = scanEnabled,
            apiResult = apiResult,
            resultCounter = resultCounter,
            isBusy = isBusy,
            detectedCode = detectedCode,
            statusMessage = statusMessage,
            snackbarHostState = snackbarHostState,
            isPermissionPermanentlyDenied = isPermissionPermanentlyDenied
        )
    }
}
