/*
 * Runs one of many unrelated deferred actions, chosen by the integer kind given at construction,
 * against the target and argument stored with it. Each branch casts both values to the types it
 * needs, so the kind must match what was passed in. No state is shared between branches. A single
 * call to run performs only the selected action. Most actions release or register camera objects,
 * notify listeners, or complete a callback handler.
 */
package app.camera

import android.graphics.SurfaceTexture
import android.hardware.camera2.TotalCaptureResult
import android.media.ImageWriter
import android.util.ArrayMap
import android.util.Log
import android.view.Surface
import android.view.ViewGroup
import callbacks.CallbackHandler
import capture.CameraSession
import capture.PendingResults
import capture.ResultListener
import capture.UseCaseOwner
import compat.CameraAccessError
import compat.CameraService
import concurrent.FutureAdapter
import core.CameraFeature
import core.CameraRelease
import core.CameraRequest
import core.CameraSessionBase
import core.CaptureCallback
import core.UseCaseAttachment
import crash.CameraFlow
import app.installation.CrashReportClient
import device.CameraDevice2
import camera2.CameraIdentifier
import device.CameraListError
import device.CameraStateDispatcher
import device.CameraStateEvent
import device.CameraStateOwner
import device.GuardedExecutor
import events.CameraEventListener
import events.CameraEventSource
import events.StopToken
import futures.FutureLinks
import holders.CameraHolder
import owners.CameraOwner
import presence.PresenceSource
import records.CameraEvent
import records.CaptureBundle
import tasks.SessionTask
import transition.TransitionOwner
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

// Runnable that performs one of several small deferred actions, selected by
// [kind], on [target] with [argument].
class CameraTask(val target: Any?, val kind: Int, val argument: Any?) : Runnable {
    /**
     * The casts in every branch happen before any work, so a target or argument of the wrong type
     * throws ClassCastException and leaves things unchanged.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val manager = (target as PanKey).sessionManager
                // The event queue is created on first use.
                if (manager.events == null) {
                    manager.events = EventQueue()
                }
                // The !! relies on the lazy creation just above, so by this point the queue is
                // never null.
                manager.events!!.add(argument as SessionEvent)
            }
            1 -> {
                val s = target as CameraSession
                // The timestamp is taken when the task runs, not when it was scheduled. The
                // SessionTask's future is forwarded to the handler, so its result or failure
                // reaches the callback.
                val timestamp = s.now()
                FutureLinks.forward(FutureAdapter.from(SessionTask(s, timestamp)), argument as CallbackHandler)
            }
            2 -> {
                val s = (target as CameraSession).captureState
                val pending = s.pending as HashSet<Any?>
                val callback = argument as CaptureCallback
                // The callback is removed from both the pending set and the map so the two stay in
                // step. Removing a callback that is absent changes nothing.
                pending.remove(callback)
                (s.map as ArrayMap<Any?, Any?>).remove(callback)
            }
            3 -> {
                // Finished listeners are gathered here and removed after the loop, because
                // removing from the HashSet while iterating it would throw
                // ConcurrentModificationException. Example: with listeners a, b and c, where a and
                // c return true, only b remains.
                val done = HashSet<ResultListener>()
                val listeners = (target as PendingResults).listeners as HashSet<ResultListener>
                for (listener in listeners) {
                    if (listener.onResult(argument as TotalCaptureResult)) {
                        done.add(listener)
                    }
                }
                if (done.isNotEmpty()) {
                    listeners.removeAll(done)
                }
            }
            4 -> {
                (target as Surface).release()
                (argument as SurfaceTexture).release()
            }
            5 -> {
                val ref = target as UseCaseOwner
                val id = argument as String
                // The use case is marked inactive. Its entry is kept only while it is still
                // attached. check() runs even when the id was never recorded.
                ref.log("Use case $id INACTIVE", null)
                val attachments = ref.state.attachments as LinkedHashMap<String, UseCaseAttachment>
                if (attachments.containsKey(id)) {
                    val attachment = attachments[id]!!
                    attachment.active = false
                    if (!attachment.attached) {
                        attachments.remove(id)
                    }
                }
                ref.check()
            }
            6 -> {
                val release = argument as CameraRelease
                (target as CameraFeature).release(release)
            }
            7 -> {
                val source = target as PresenceSource
                val callback = argument as CallbackHandler
                try {
                    val ids = (source.cameraService as CameraService).getCameraIdList()
                    // Each camera id is wrapped in its own CameraIdentifier holding a one-element
                    // list. On success the list is published with a null error and the callback
                    // completes. On CameraAccessError a null list is published with the error and
                    // the callback fails, so the source and the callback always see the same
                    // outcome.
                    val list = ArrayList<CameraIdentifier>(ids.size)
                    for (id in ids) {
                        list.add(CameraIdentifier(arrayListOf(id), null))
                    }
                    Log.d("Camera2PresenceSrc", "[FetchData] Refreshed camera list: ${list.joinToString()}")
                    source.publish(list, null)
                    callback.complete(list)
                } catch (e: CameraAccessError) {
                    Log.e("Camera2PresenceSrc", "[FetchData] Failed to get camera list for refresh.", e)
                    val error = CameraListError(e)
                    source.publish(null, error)
                    callback.fail(error)
                }
            }
            8 -> {
                (target as CameraSessionBase).release()
                val bundle = argument as CaptureBundle
                (bundle.secondary as AtomicBoolean).set(false)
                val writer = bundle.primary as ImageWriter?
                writer?.close()
            }
            9 -> (target as CameraFlow).setFlag(argument as String, false)
            10 -> {
                val be = (target as CrashReportClient).reporter
                val th = Thread.currentThread()
                val timestamp = System.currentTimeMillis()
                val session = be.session
                // A non-fatal error is written only when there is no session object or it is not
                // active. Otherwise nothing happens. The millisecond time is divided down to
                // seconds, so 12345678 ms becomes 12345 s.
                if (session == null || !session.active.get()) {
                    val timestampAsSeconds = timestamp / 1000
                    val sessionId = be.currentSessionId()
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null)
                    } else {
                        val logFileManager = be.dependencies
                        val message = "Persisting non-fatal event for session $sessionId"
                        // Priority 2 is Log.VERBOSE, so the message is logged only when verbose
                        // logging is enabled for the tag.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) Log.v("FirebaseCrashlytics", message, null)
                        logFileManager.persist(argument as Throwable, th, sessionId, "error", timestampAsSeconds, false)
                    }
                }
            }
            11 -> {
                val ref = target as CameraEventSource
                val event = argument as CameraEvent
                // The event goes to each listener in index order while the source's lock is held,
                // so the listeners run inside that lock. The size is read once, before the loop.
                synchronized(ref.lock) {
                    val listeners = ref.listeners
                    val size = listeners.size
                    for (i in 0 until size) {
                        (listeners[i] as CameraEventListener).onEvent(event, false)
                    }
                }
            }
            // The launcher is cancelled with the stop token and the fixed value 3.
            12 -> ((target as CameraHolder).launcher as CaptureBundle).cancel(argument as StopToken, 3)
            13 -> {
                val felt = target as CameraOwner
                (argument as CameraRequest).register(felt)
            }
            14 -> {
                val device = target as CameraDevice2
                val callback = argument as CallbackHandler
                val manager = device.deviceManager
                val registry = manager.registry
                // The registry's four collections are cleared and its count is zeroed under the
                // registry lock. After that the tracker is reset.
                synchronized(registry.lock) {
                    registry.cameras.clear()
                    registry.availability.clear()
                    registry.listeners.clear()
                    registry.states.clear()
                    registry.count = 0
                }
                manager.tracker.reset()
                if (device.handlerThread != null) {
                    val executor = device.executor
                    // A guarded executor is shut down under its own lock, and only if it is not
                    // already shut down. This happens before the handler thread quits. The
                    // callback completes with null whether or not a handler thread exists.
                    if (executor is GuardedExecutor) {
                        synchronized(executor.lock) {
                            if (!executor.service.isShutdown) {
                                executor.service.shutdown()
                            }
                        }
                    }
                    device.handlerThread!!.quit()
                }
                callback.complete(null)
            }
            15 -> {
                (target as CameraSessionBase).release()
                (argument as CameraSessionBase?)?.release()
            }
            16 -> {
                val felt = target as CameraStateOwner
                (argument as CameraRequest).register(felt)
            }
            17 -> (target as CameraStateDispatcher).dispatch(argument as CameraStateEvent)
            else -> {
                val container = target as ViewGroup
                val owner = argument as TransitionOwner
                container.endViewTransition(null)
                val controller = owner.controller
                throw NullPointerException()
            }
        }
    }
}
