/*
 * Adapts many callback interfaces to one object that forwards each call to the untyped delegate,
 * casting it to whatever type that call needs. The kind code, fixed at construction, decides which
 * branch runs where one method serves several uses, such as a completer or a latch in onSuccess,
 * or camera presence or a plain consumer in onNewData. The constructors pair each kind with a
 * matching delegate, so a call only works when kind and delegate type agree; any other pairing
 * fails with a ClassCastException at the first cast. Some methods use no kind at all and simply
 * assume a single delegate type, such as the preview view, session tracker or feature chain.
 */
package app.delegate

import android.app.ActivityManager
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.text.TextUtils
import android.util.Rational

import androidx.work.impl.WorkDatabase

import binder.ParcelWriter

import cache.CacheEntry
import cache.CacheKey
import cache.KeyedCache

import androidx.compose.runtime.saveable.SaveableStateHolder as CallbackTarget

import camera.CameraInfoSource
import camera.CameraIdsListener
import camera.CameraPresenceProvider
import camera.DataObserver
import camera.PreviewCallbacks

import cameras.CameraFactoryAdapter

import chain.FutureChain
import chain.ResultCallback

import collect.AbortCollectException
import collect.CollectBlock
import collect.CollectContinuation
import collect.FlowSource

import common.ValueHolder

import config.ConfigState

import core.CameraIdentity
import core.PreviewSurfaceRequest
import core.SurfaceRequestHandler

import enrollment.TerminalEnrollmentRepo as ItemRepository

import delivery.DefaultTransportFactory

import errors.CameraUnavailableError

import executors.MainExecutors

import feature.Feature

import function.ValueConsumer

import futures.Completer
import futures.CompleterResolver

import group.FeatureGroup

import inject.ValueProvider

import legacy.LegacyPool

import binding.OwnerBinding

import loading.LoadResult

import measurement.ConsentSettings
import measurement.ConsentStatus
import measurement.EventInterceptor
import measurement.EventLogger
import measurement.MeasurementHost
import measurement.SessionTracker
import measurement.UploadResponseListener
import measurement.UploadService

import modules.FeatureRequest
import modules.ModuleApi
import modules.ModuleClient
import modules.ModuleServiceProxy
import modules.StatusCallback

import pools.ModernPool

import preview.CameraPreviewView
import preview.PreviewImpl
import preview.StreamStateObserver
import preview.SurfacePreviewImpl
import preview.TexturePreviewImpl

import remote.RemoteCallHandler

import resolution.ResolutionResult
import resolution.Resolved
import resolution.Unsupported

import schedule.ScheduleCallback

import scope.Scopes

import sessions.SessionEvent

import state.FlagState
import state.StateFactory

import tasks.CancelListener
import tasks.FailureListener
import tasks.SuccessListener
import tasks.TaskImpl
import tasks.TaskSource

import telemetry.TelemetryClient
import telemetry.TelemetryServiceProxy

import gmsclient.TelemetryRecord

import tracking.LoadTracker

import transform.EventTransformer

import transport.EventPriority
import transport.EventTransportFactory
import transport.PayloadEncoding
import transport.QueuedEvent

import util.Checks
import util.FeatureChecks
import util.Logger
import app.ui2.ResultChecks
import util.Threads

import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Adapter that implements several callback interfaces and forwards each call to [delegate],
 * with [kind] choosing the behaviour where one method serves more than one use.
 */
class TaggedDelegate(@JvmField val kind: Int, @JvmField var delegate: Any?) :
    RemoteCallHandler,
    DataObserver<Any?>,
    CompleterResolver,
    ResultCallback,
    UploadResponseListener,
    EventInterceptor,
    SurfaceRequestHandler,
    KeyedCache,
    FailureListener,
    SuccessListener,
    CancelListener {

    constructor(kind: Int, flag: Boolean) : this(kind, null)

    constructor(api: ModuleApi, request: FeatureRequest) : this(3, request)

    constructor(repository: ItemRepository) : this(28, repository)

    constructor(workDatabase: WorkDatabase) : this(5, workDatabase)

    /**
     * Calls the primary constructor with a null delegate, then builds one for the kind: 2 a flag
     * state, 12 a pool of size 8, 15 a binding that holds this adapter, 25 a value holder, 26 a
     * latch counted once; any other kind gets an empty HashSet.
     */
    constructor(kind: Int) : this(kind, null) {
        delegate = when (kind) {
            2 -> StateFactory.create(false)
            // Devices on API 28 or later get the modern pool; older ones get the legacy pool, both
            // with capacity 8.
            12 -> if (Build.VERSION.SDK_INT >= 28) ModernPool(8) else LegacyPool(8)
            15 -> OwnerBinding(this)
            25 -> ValueHolder(0.toByte(), 23)
            26 -> CountDownLatch(1)
            else -> HashSet<Any?>()
        }
    }

    /**
     * Uses kind 16 and sets the delegate to a flag state that holds this adapter and the given
     * starting flag.
     */
    constructor(flag: Boolean) : this(16, null) {
        delegate = FlagState(this, flag)
    }

    /**
     * Holds the target only weakly, so this adapter does not keep it from being collected.
     */
    constructor(target: CallbackTarget) : this(14, WeakReference(target))

    override fun onLoaded(call: CacheKey, response: LoadResult, headers: Map<String, Any?>, connectionId: Long) {
        val tracker = delegate as LoadTracker
        tracker.onLoaded(call, response, headers, connectionId)
    }

    override fun onUploadResponse(tag: String, indexListIndex: Int, ex: IOException?, responseBody: ByteArray?, headers: Map<String, Any?>?) {
        (delegate as UploadService).handleUploadResponse(tag, indexListIndex, ex, responseBody, headers)
    }

    /**
     * A cancel, a failure and (for every kind but 9) a success all count the same latch down, so a
     * latch made with count 1 opens on whichever outcome comes first.
     */
    override fun onCanceled() {
        (delegate as CountDownLatch).countDown()
    }

    /**
     * Together with get, getSize, contains and trimTo, this makes the cache always look empty:
     * lookups return null, size is 0 and nothing is stored or evicted.
     */
    override fun clear() {
    }

    override fun onSurfaceRequested(surfaceRequest: PreviewSurfaceRequest) {
        // Off the main thread the request is posted to the view's main executor, and the method
        // runs again from the top there; the return stops the off-thread pass from touching any
        // views.
        if (!Threads.isMainThread()) {
            // Surface requests are handled on the main thread only.
            MainExecutors.of((delegate as CameraPreviewView).context).execute { onSurfaceRequested(surfaceRequest) }
            return
        }
        Logger.debug("PreviewView", "Surface requested by Preview.")
        val camera = surfaceRequest.camera
        (delegate as CameraPreviewView).cameraInfo = camera.cameraInfoInternal
        val sensorHolder = (delegate as CameraPreviewView).sensorRectHolder
        val rect: Rect = camera.cameraInfoInternal.sensorRect
        Rational(rect.width(), rect.height())
        // The sensor rect is stored under the holder's own lock, so code that reads it while
        // holding the same lock never sees it half-updated.
        synchronized(sensorHolder) {
            sensorHolder.sensorRect = rect
        }
        surfaceRequest.setTransformationInfoListener(
            MainExecutors.of((delegate as CameraPreviewView).context),
            PreviewCallbacks(this, camera, surfaceRequest, 2)
        )
        val view = delegate as CameraPreviewView
        val implementation = view.implementation
        val mode = view.implementationMode
        // A new implementation is built when the current one is not the surface kind or when a
        // texture view is required. This means a texture implementation is rebuilt on every
        // request, while an existing surface one is kept if it still fits.
        if (implementation !is SurfacePreviewImpl || CameraPreviewView.shouldUseTextureView(surfaceRequest, mode)) {
            val target = delegate as CameraPreviewView
            val newImplementation: PreviewImpl
            if (CameraPreviewView.shouldUseTextureView(surfaceRequest, target.implementationMode)) {
                val owner = delegate as CameraPreviewView
                val textureImplementation = TexturePreviewImpl(owner, owner.previewTransform)
                newImplementation = textureImplementation
                // A fresh texture implementation starts with no released surface and an empty
                // completer reference before any surface is attached.
                textureImplementation.surfaceReleased = false
                textureImplementation.pendingCompleter = AtomicReference()
            } else {
                val owner = delegate as CameraPreviewView
                newImplementation = SurfacePreviewImpl(owner, owner.previewTransform)
            }
            target.implementation = newImplementation
        }
        // The observer is built after any switch above, so it captures the implementation now in
        // use rather than the one it replaced.
        val observerOwner = delegate as CameraPreviewView
        val streamStateObserver = StreamStateObserver(
            camera.cameraInfoInternal,
            observerOwner.previewStreamState,
            observerOwner.implementation
        )
        (delegate as CameraPreviewView).activeStreamStateObserver.set(streamStateObserver)
        // The observer is stored on the view and then registered on the camera state with
        // main-thread delivery before the surface is attached, so state changes during attach
        // reach it.
        camera.cameraState.addObserver(MainExecutors.of((delegate as CameraPreviewView).context), streamStateObserver)
        (delegate as CameraPreviewView).implementation.attachSurface(
            surfaceRequest,
            PreviewCallbacks(this, streamStateObserver, camera, 3)
        )
        val previewView = delegate as CameraPreviewView
        // indexOfChild returns -1 only when the overlay is not yet a child, so repeated requests
        // add it only once.
        if (previewView.indexOfChild(previewView.overlayView) == -1) {
            val parent = delegate as CameraPreviewView
            parent.addView(parent.overlayView)
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            9 -> {
                val completer = delegate as Completer
                // Whatever set throws is passed to the completer as its failure instead of
                // escaping to the caller.
                try {
                    completer.set(result)
                } catch (error: Throwable) {
                    completer.setException(error)
                }
            }
            else -> (delegate as CountDownLatch).countDown()
        }
    }

    override fun get(key: CacheKey): CacheEntry? {
        return null
    }

    override fun attachCompleter(completer: Completer): Any {
        val chain = delegate as FutureChain
        // A chain accepts only one completer; a second call fails the state check before the field
        // is overwritten. The returned string serves only as a label for the future.
        Checks.checkState("The result can only set once!", chain.completer == null)
        chain.completer = completer
        return "FutureChain[$chain]"
    }

    override fun getSize(): Long {
        return 0L
    }

    override fun contains(key: CacheKey): Boolean {
        return false
    }

    override fun trimTo(size: Long) {
    }

    override fun onEvent(str: String?, str2: String?, bundle: Bundle?) {
        // The delegate is cast before the check, so a wrong delegate type fails even when the call
        // would be rejected anyway.
        val empty = TextUtils.isEmpty(str)
        val logger = delegate as EventLogger
        // Only a null or empty first argument is accepted. The bundle is then logged as an "_err"
        // event with origin "auto" at the current wall-clock time.
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        logger.logEventRaw("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    override fun onNewData(value: Any?) {
        when (kind) {
            6 -> {
                val allowedCameraInfos = value as List<*>?
                if ((delegate as CameraPresenceProvider).isRunning.get()) {
                    val currentFactory: CameraFactoryAdapter? = (delegate as CameraPresenceProvider).cameraFactory
                    if (currentFactory != null) {
                        val cameraIds: List<Any?> =
                            allowedCameraInfos?.map { (it as CameraIdentity).internalId() } ?: emptyList()
                        try {
                            currentFactory.updateCameraIds(cameraIds)
                        } catch (e: Exception) {
                            Logger.error("CameraPresencePrvdr", "CameraFactory failed to update. Triggering refresh.", e)
                            (delegate as CameraPresenceProvider).configState?.refresh()
                            return
                        }
                        val availableCameraIds = currentFactory.availableCameraIds()
                        val fullCameraHwInfoList = availableCameraIds.map { cameraId ->
                            CameraIdentity(arrayListOf(cameraId as String), null)
                        }
                        val provider = delegate as CameraPresenceProvider
                        val oldCameraInfos = (provider.cameraInfos as Iterable<*>).toList()
                        // The list comparison depends on order, so the same cameras in a new order
                        // still run the update, but with empty add and remove sets. Example: old
                        // [A, B] and new [B, C] give toAdd {C} and toRemove {A}.
                        if (fullCameraHwInfoList != oldCameraInfos) {
                            val oldSet = oldCameraInfos.toSet()
                            val newSet = fullCameraHwInfoList.toSet()
                            val toAdd = newSet - oldSet
                            val toRemove = oldSet - newSet

                            // Each module is recorded only after its update succeeds, so a
                            // rollback only reverts modules that actually took the new ids.
                            val applied = ArrayList<Any?>()
                            // Despite its name, this holds every available id, not only the added
                            // ones, and it is what the repository and listeners receive.
                            val toAddCameraIds = fullCameraHwInfoList.map { it.internalId() }
                            try {
                                for (info in toRemove) {
                                    provider.onCameraRemoved((info as CameraIdentity).internalId())
                                }
                                val repo = provider.cameraRepository
                                if (repo != null) {
                                    Logger.debug("CameraPresencePrvdr", "Updating CameraRepository...")
                                    repo.onCamerasUpdated(toAddCameraIds)
                                    applied.add(repo)
                                    Logger.debug("CameraPresencePrvdr", "CameraRepository updated successfully.")
                                }

                                if (provider.listeners.isNotEmpty()) {
                                    Logger.debug("CameraPresencePrvdr", "Updating ${provider.listeners.size} dependent listeners...")
                                    for (listener in provider.listeners) {
                                        listener.onCamerasUpdated(toAddCameraIds)
                                        applied.add(listener)
                                    }
                                }

                                // Local state switches to the new list only after the repository
                                // and every listener accept the ids; added cameras are announced
                                // after that, followed by one combined change notice.
                                provider.cameraInfos = fullCameraHwInfoList
                                for (info in toAdd) {
                                    provider.onCameraAdded((info as CameraIdentity).internalId())
                                }
                                provider.notifyChanged(toAdd, toRemove)
                            } catch (e: Exception) {
                                Logger.error("CameraPresencePrvdr", "A core module failed to update. Rolling back changes.", e)
                                val oldCameraIds = oldCameraInfos.map { (it as CameraIdentity).internalId() }
                                // Undo the applied modules in reverse order.
                                for (appliedModule in applied.asReversed()) {
                                    val listener = appliedModule as CameraIdsListener
                                    try {
                                        listener.onCamerasUpdated(oldCameraIds)
                                    } catch (ex: Exception) {
                                        Logger.error("CameraPresencePrvdr", "Failed to rollback listener: $listener", ex)
                                    }
                                }
                                // Also rollback the state registry and local state
                                provider.cameraInfos = oldCameraInfos.map { it as CameraIdentity }
                                // Local events are mirrored back: cameras reported removed are
                                // added again and those reported added are removed again. In the
                                // example, A is re-added and C is removed.
                                for (info in toRemove) {
                                    provider.onCameraAdded((info as CameraIdentity).internalId())
                                }
                                for (info in toAdd) {
                                    provider.onCameraRemoved((info as CameraIdentity).internalId())
                                }
                                return
                            }
                        }
                    }
                }
            }
            else -> {
                (delegate as ValueConsumer).accept(value)
            }
        }
    }

    override fun accept(client: Any?, completion: Any?) {
        when (kind) {
            // Kind 1 writes the interface token and the record into a parcel and transacts code 1
            // with no reply parcel. The task is then completed with null right away, without any
            // answer from the remote side.
            1 -> {
                val telemetryClient = client as TelemetryClient
                val taskSource = completion as TaskSource
                val service = telemetryClient.service() as TelemetryServiceProxy
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.descriptor)
                ParcelWriter.writeParcelable(parcel, delegate as TelemetryRecord)
                try {
                    service.remote.transact(1, parcel, null, 1)
                } finally {
                    parcel.recycle()
                }
                taskSource.task.setResult(null)
            }
            else -> {
                val moduleClient = client as ModuleClient
                val taskSource = completion as TaskSource
                // Every other kind passes a status callback wrapping the task source as a binder,
                // so the remote side completes the task. The request follows, then a null binder
                // as the last field, all sent one-way with code 2.
                val callback = StatusCallback(taskSource, 1)
                val service = moduleClient.service() as ModuleServiceProxy
                val request = delegate as FeatureRequest
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.descriptor)
                ParcelWriter.writeBinder(parcel, callback)
                ParcelWriter.writeParcelable(parcel, request)
                parcel.writeStrongBinder(null)
                service.sendOneway(parcel, 2)
            }
        }
    }

    override fun onFailure(exception: Exception) {
        (delegate as CountDownLatch).countDown()
    }

    /**
     * The delegate must be a value holder whose value is a task, which is completed with null
     * through its try variant.
     */
    fun completeTask() {
        ((delegate as ValueHolder).value as TaskImpl).trySetResult(null)
    }

    /**
     * Performs an include/exclude search over useCases, trying each item first with and then
     * without it. The first combination that resolves wins, so earlier items take priority.
     * Example: with [X, Y], the tried sets are {X, Y}, {X}, {Y} and then none, giving up to 2^n
     * checks.
     */
    fun resolveByPriority(config: ConfigState, useCases: ArrayList<*>, index: Int, selected: List<*>): ResolutionResult {
        if (index >= useCases.size) {
            // At a leaf, the config's own features are joined with the chosen items as a set, so
            // duplicates collapse. With no use cases at all, only the config's features are
            // checked.
            val features = (config.features as Set<*>) + selected
            Logger.debug(
                "DefaultFeatureGroupResolver",
                "getFeatureListResolvedByPriority: features = $features, " + "useCases = ${config.useCases as List<*>}"
            )
            val featureGroup = FeatureGroup(features)
            val cameraInfo = delegate as CameraInfoSource
            for (feature in features) {
                // A single unsupported feature rejects the whole combination before group
                // validation runs.
                if (!(feature as Feature).isSupported(cameraInfo, config)) {
                    Logger.debug("CameraInfoInternal", "$feature is not supported.")
                    return Unsupported.INSTANCE
                }
            }
            // Both an invalid group and an unavailable camera are turned into Unsupported, so the
            // search moves on to the next combination instead of failing.
            try {
                FeatureChecks.validateGroup(cameraInfo, config, featureGroup)
            } catch (e: IllegalArgumentException) {
                Logger.warn("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e)
                return Unsupported.INSTANCE
            } catch (e2: CameraUnavailableError) {
                Logger.warn("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e2)
                return Unsupported.INSTANCE
            }
            return Resolved(FeatureGroup(features))
        }

        val nextIndex = index + 1
        val result = resolveByPriority(config, useCases, nextIndex, selected + useCases[index])
        if (result is Resolved) {
            return result
        }
        return resolveByPriority(config, useCases, nextIndex, selected)
    }

    /**
     * For kind 6 the error triggers a refresh only while the provider runs; for every other kind
     * it is only logged.
     */
    override fun onError(error: Throwable) {
        when (kind) {
            6 -> {
                val provider = delegate as CameraPresenceProvider
                if (provider.isRunning.get()) {
                    Logger.error(
                        "CameraPresencePrvdr",
                        "Error from source camera presence observable. Triggering refresh.", error
                    )
                    provider.configState?.refresh()
                }
            }
            else -> Logger.error("ObserverToConsumerAdapter", "Unexpected error in Observable", error)
        }
    }

    override fun onFailed(error: Throwable) {
        (delegate as Completer).setException(error)
    }

    /**
     * The transport factory is fetched from the provider on each call. The event is scheduled on a
     * named transport with JSON encoding, a transformer of kind 10 built around this adapter,
     * default priority and schedule callback kind 5.
     */
    fun sendSessionEvent(event: SessionEvent) {
        val transportFactory = (delegate as ValueProvider).get() as EventTransportFactory
        val encoding = PayloadEncoding("json")
        val transformer = EventTransformer(10, this)
        (transportFactory as DefaultTransportFactory)
            .getTransport("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
            .schedule(QueuedEvent(event, EventPriority.DEFAULT), ScheduleCallback(5))
    }

    fun collectUntilAbort(source: FlowSource, continuation: Continuation<*>): Any? {
        val frame: CollectContinuation
        // A set sign bit in the label marks a frame being resumed; it is cleared and the frame
        // reused. Any other continuation gets a new frame that wraps it.
        if (continuation is CollectContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            frame = continuation
        } else {
            frame = CollectContinuation(this, continuation)
        }
        val result = frame.result
        val suspended = COROUTINE_SUSPENDED
        when (frame.label) {
            // Label 0 is the first entry. The label becomes 1 before running the block, so a
            // suspended run resumes in the branch below.
            0 -> {
                ResultChecks.throwOnFailure(result)
                try {
                    val block = CollectBlock(this, source, null)
                    frame.owner = this
                    frame.label = 1
                    if (Scopes.runInScope(block, frame) === suspended) {
                        return suspended
                    }
                } catch (e: AbortCollectException) {
                    // Only an abort raised for this collector ends it quietly.
                    if (e.owner !== this) {
                        throw e
                    }
                }
            }
            // On resume, the stored owner takes the place of this for the same abort check,
            // applied to the result the frame was resumed with.
            1 -> {
                val owner = frame.owner
                try {
                    ResultChecks.throwOnFailure(result)
                } catch (e2: AbortCollectException) {
                    if (e2.owner !== owner) {
                        throw e2
                    }
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Unit is returned both after a normal finish and after a matching abort.
        return Unit
    }

    /**
     * An expired session is only marked pending here. It starts right away only when the process
     * importance equals 100, the case the log reports as foreground.
     */
    fun checkForegroundSession() {
        val tracker = delegate as SessionTracker
        tracker.checkOnWorkerThread()
        val prefs = tracker.prefs()
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            tracker.prefs().newSessionPending.set(true)
            val processInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(processInfo)
            if (processInfo.importance == 100) {
                tracker.logger().verbose.log("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    fun recordActivity(time: Long) {
        val tracker = delegate as SessionTracker
        tracker.checkOnWorkerThread()
        tracker.checkInitialized()
        // Expiry is checked before the last activity time is overwritten; checking after would
        // compare the time with itself, and the session would never look expired.
        if (tracker.prefs().isSessionExpired(time)) {
            tracker.prefs().newSessionPending.set(true)
            (tracker.host as MeasurementHost).analytics().resetAnalyticsData()
        }
        tracker.prefs().lastActivityTime.set(time)
        // A flag left pending earlier, for example when the host was disabled, also starts a
        // session here.
        if (tracker.prefs().newSessionPending.get()) {
            startSession(time)
        }
    }

    fun startSession(time: Long) {
        val tracker = delegate as SessionTracker
        tracker.checkOnWorkerThread()
        val host = tracker.host as MeasurementHost
        // When the host is disabled nothing changes, so a pending flag stays set and the next
        // activity tries again.
        if (host.isEnabled()) {
            tracker.prefs().lastActivityTime.set(time)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            tracker.logger().verbose.logValue(elapsedRealtime, "Session started, time")
            // The session id is the start time in whole seconds; for example 5,432,100 ms gives
            // 5432.
            val sessionId = time / 1000L
            tracker.events().setUserProperty(time, sessionId, "auto", "_sid")
            tracker.prefs().sessionId.set(sessionId)
            // The pending flag is cleared before the events are logged, so later activity does not
            // start another session.
            tracker.prefs().newSessionPending.set(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            tracker.events().logEvent(time, bundle, "auto", "_s")
            val rollouts = tracker.prefs().rolloutState.get()
            // The extra "_ssr" event goes out only when the stored rollout state is non-empty.
            if (!TextUtils.isEmpty(rollouts)) {
                val bundle2 = Bundle()
                bundle2.putString("_ffr", rollouts)
                tracker.events().logEvent(time, bundle2, "auto", "_ssr")
            }
        }
    }

    companion object {
        /**
         * Volatile, so a value written by one thread is seen by other threads without extra
         * locking.
         */
        @Volatile
        @JvmField
        var sharedInstance: TaggedDelegate? = null

        @JvmStatic
        fun ofSingleChar(target: String?): TaggedDelegate {
            // Only a string of length exactly 1 is mapped through its single character. Null,
            // empty and longer strings all give UNINITIALIZED, and the result is wrapped with kind
            // 17.
            val charTag = if (!TextUtils.isEmpty(target) && target!!.length <= 1) ConsentSettings.statusForCode(
                target[0]
            ) else ConsentStatus.UNINITIALIZED
            return TaggedDelegate(17, charTag)
        }
    }
}
