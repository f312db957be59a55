/*
 * Runs one of several deferred jobs chosen by the integer kind, casting payload to the type that
 * branch expects; a payload of the wrong type fails with ClassCastException only when run
 * executes. The secondary constructor fixes kind 13 with the Owner as payload and ignores its
 * token. Several branches take the payload's own lock before touching its shared fields.
 */
package app.tasks

import actions.Action
import android.os.Process
import android.os.Trace
import android.view.MotionEvent
import camera.PriorityHolder
import capture.Camera
import capture.Scheduler
import checks.Reporter
import futures.PendingResult
import jobs.Handle
import metadata.Wrapper
import operations.Items
import operations.Owner
import operations.Token
import platform.HoverOwner
import platform.MeasureOwner
import retry.Pending
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet

/**
 * A [Runnable] that performs one of several deferred actions on [payload], selected by [kind].
 */
class DispatchTask(
    val kind: Int, val payload: Any?
) : Runnable {

    constructor(owner: Owner, token: Token) : this(13, owner)

    override fun run() {
        when (kind) {
            0 -> {
                val taskHolder = payload as Pending
                // A cancelled holder does nothing; otherwise Reporter.check is given whether the
                // camera state is 7 or 8, and the host chooses forceOpen or open.
                if (!taskHolder.cancelled) {
                    val host = taskHolder.host as ReopenHost
                    Reporter.check(
                        null,
                        host.camera.state == 8 || host.camera.state == 7
                    )
                    if (host.shouldResumeActively()) {
                        host.camera.forceOpen(true)
                    } else {
                        host.camera.open(true)
                    }
                }
            }
            1 -> {
                val queue = payload as MailboxHandler
                // Delivery runs while mLock is held, and the finally clears the queue even if
                // deliver throws, so those entries are not delivered again by a later run.
                synchronized(queue.mLock) {
                    if (queue.mQueue.isEmpty()) return
                    try {
                        queue.deliver(queue.mQueue)
                    } finally {
                        queue.mQueue.clear()
                    }
                }
            }
            2 -> {
                val listeners = payload as LinkedHashSet<Listener>
                run {
                    for (listener in listeners) {
                        listener.onEvent(listener)
                    }
                }
            }
            3 -> (payload as PriorityHolder).callback.onCameraAccessPrioritiesChanged()
            4 -> {
                val controlRunnable = payload as Handle?
                controlRunnable?.cancel(null)
            }
            5 -> {
                val ingredients = payload as Wrapper
                var changes: Map<String, String>? = null
                ingredients.pending.set(null)
                // The mark is read and reset under the wrapper's lock, so a second run that finds
                // it unmarked writes nothing.
                synchronized(ingredients) {
                    if (ingredients.marked.isMarked) {
                        val store = ingredients.marked.reference
                        synchronized(store) {
                            // Copies store.data under the store's lock and wraps it read-only, so
                            // the write below works on a snapshot outside both locks.
                            changes = Collections.unmodifiableMap(HashMap(store.data))
                        }
                        ingredients.marked.set(ingredients.marked.reference, false)
                    }
                }
                if (changes != null) {
                    ingredients.session.apply {
                        sink.write(id, changes!!, ingredients.internal)
                    }
                }
            }
            6 -> {
                val hoverOwner = payload as HoverOwner
                hoverOwner.hoverExitScheduled = false
                // The last hover event must be non-null and an ACTION_HOVER_EXIT; otherwise this
                // throws after hoverExitScheduled has already been cleared.
                val event = hoverOwner.lastHoverEvent!!
                if (event.actionMasked != MotionEvent.ACTION_HOVER_EXIT) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                hoverOwner.sendHoverExit(event)
            }
            7 -> {
                val measureOwner = payload as Action
                // Closing the trace section in finally keeps an exception from the action from
                // leaving it open.
                Trace.beginSection("AndroidOwner:outOfFrameExecutor")
                try {
                    measureOwner.invoke()
                } finally {
                    Trace.endSection()
                }
            }
            8 -> {
                val pending = payload as MeasureOwner
                Trace.beginSection("measureAndLayout")
                try {
                    pending.view.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    pending.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                // Reset only after both steps finish; if either throws, checkScheduled stays true.
                pending.checkScheduled = false
            }
            9 -> {
                val result = payload as PendingResult
                val callback = result.callback
                // Resolving once and then clearing the callback makes a repeated run do nothing.
                if (callback != null) {
                    callback.resolve(null)
                    result.callback = null
                }
            }
            10 -> {
                // Sets the calling thread's priority to -3 before running the wrapped Runnable and
                // leaves it at that value.
                Process.setThreadPriority(-3)
                (payload as Runnable).run()
            }
            11 -> {
                val device = payload as Camera
                synchronized(device.lock) {
                    device.scheduledTask = null
                    val request = device.pendingRequest
                    // A pending request is taken and nulled under device.lock, so it is submitted
                    // once.
                    if (request != null) {
                        device.pendingRequest = null
                        device.submit(request)
                    }
                }
            }
            12 -> (payload as Scheduler).process()
            13 -> {
                val messageQueue = payload as Owner
                messageQueue.perform(null)
            }
            else -> {
                // Any other kind throws ClassCastException if the Items payload has at least one
                // entry; with no entries it returns normally.
                val iterator = (payload as Items).entries.iterator()
                if (iterator.hasNext()) {
                    iterator.next()
                    throw ClassCastException()
                }
            }
        }
    }
}
