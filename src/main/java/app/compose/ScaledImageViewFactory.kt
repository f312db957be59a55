/*
 * Builds the view used for the hosted preview and sets up its later setup. Each invocation makes a
 * fresh PreviewSurface scaled with FILL_CENTER. It then registers a RegistrationFailedState
 * listener on deviceId that receives that surface, a new single-thread executor and every state
 * object this factory holds.
 */
package app.compose

import android.content.Context
import common.MainExecutors
import concurrent.PendingResult
import coroutines.TaskScope
import lifecycle.LifecycleSource
import material.MessageHost
import preview.FitMode
import preview.PreviewSurface
import runtime.StateCell
import runtime.StateHandle
import screen.ScreenController
import java.util.concurrent.Executors

/**
 * Creates the preview view and, once [deviceId] completes, hands it to the setup task on the main executor.
 */
class ScaledImageViewFactory(
    val deviceId: PendingResult,
    val init: Context,
    val currentDomain: LifecycleSource,
    val installId: TaskScope,
    val analyzingState: StateCell<*>,
    val overlayFlag: StateCell<Boolean>,
    val controller: ScreenController,
    val pendingState: StateCell<*>,
    val trackerState: StateHandle,
    val overlayHint: StateCell<Boolean>,
    val successState: StateCell<*>,
    val failureState: StateCell<*>,
    val messageHost: MessageHost,
) : (Context) -> PreviewSurface {
    override fun invoke(ctx: Context): PreviewSurface {
        val previewSurface = PreviewSurface(ctx)
        previewSurface.setScaleType(FitMode.FILL_CENTER)
        // A new executor is created on each invocation, so each surface gets its own.
        val service = Executors.newSingleThreadExecutor()
        // The listener runs on the main executor taken from init, not from ctx. The surface is
        // returned without waiting for deviceId.
        deviceId.addListener(
            RegistrationFailedState(
                deviceId,
                init,
                currentDomain,
                installId,
                previewSurface,
                service,
                analyzingState,
                overlayFlag,
                controller,
                pendingState,
                trackerState,
                overlayHint,
                successState,
                failureState,
                messageHost,
            ),
            MainExecutors.of(init),
        )
        return previewSurface
    }
}
