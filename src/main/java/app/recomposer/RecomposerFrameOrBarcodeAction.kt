/*
 * Implements a single callback that does one of two jobs, chosen by which constructor built it.
 * With stage 0 it handles a frame for a RecompositionHost: it dispatches the frame time to waiting
 * animations, then repeatedly recomposes invalidated compositions and runs pending value inserts
 * until no work is left. It then applies all resulting changes inside a nested snapshot and resets
 * its scratch collections. With stage 1 it receives scanned barcode strings and confirms a barcode
 * once it is seen twice in a row. On confirmation it gives feedback, hands the value to an earlier
 * back-stack entry, navigates back and launches a follow-up coroutine.
 */
package app.recomposer

import android.content.Context
import android.media.ToneGenerator
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.os.Vibrator
import android.util.Log
import app.collection.IdentitySet
import app.compose.BarcodeSuspendLambda
import app.errors.ErrorSite
import app.haptics.VibrationPatterns
import app.installation.CrashReportClient
import app.navigation.NavDestinationMarker
import app.navigation.ScreenEntry
import app.navigation.ScreenNavigator
import app.savedstate.SavedValues
import app.sequence.SequenceSupport
import app.snapshot.MutableStateSnapshot
import app.snapshot.NestedMutableSnapshot
import app.snapshot.NestedSnapshot
import app.snapshot.RecomposerCompanion
import app.snapshot.StateSnapshot
import app.tasks.RecordTask
import app.util.CollectionUtils
import camera2.BarcodeScannerCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every field is typed Any because each constructor stores different objects in it; invoke casts
 * them back according to stage. The callback always returns Unit.
 */
class RecomposerFrameOrBarcodeAction : (Any?) -> Any {

    /**
     * 0 when built by the recomposition constructor and 1 when built by the barcode constructor;
     * invoke treats any value other than 0 as the barcode case.
     */
    @JvmField
    val stage: Int

    /**
     * RecompositionHost whose lock guards invalidations and known compositions in stage 0;
     * BarcodeScannerCallback notified on confirmation in stage 1.
     */
    @JvmField
    val owner: Any

    /**
     * Stage 0: set passed to performRecompose and performInsertValues, whose contents decide
     * whether more compositions must be re-checked. Stage 1: Context used to look up the vibrator.
     */
    @JvmField
    val first: Any

    /**
     * Stage 0: handles already recomposed in this frame, so none is queued twice. Stage 1: the
     * ScreenNavigator whose back stack receives the result.
     */
    @JvmField
    val second: Any

    /**
     * Stage 0: work list of handles to recompose in the current pass. Stage 1: flag that scanning
     * is active; strings are ignored while it is false.
     */
    @JvmField
    val primary: Any

    /**
     * Stage 0: pending inserts refilled by fillPendingInserts. Stage 1: the last barcode string
     * seen, null after confirmation.
     */
    @JvmField
    val secondary: Any

    /**
     * Stage 0: set of handles that need applyLateChanges. Stage 1: CoroutineScope for the
     * follow-up coroutine.
     */
    @JvmField
    val scope: Any

    /**
     * Stage 0: handles returned by performRecompose that still need applyChanges. Stage 1: count
     * of consecutive identical reads.
     */
    @JvmField
    val pendingList: Any

    /**
     * Stage 0: every handle that gets changesApplied at the end. Stage 1: flag that a barcode was
     * already confirmed, which stops all further handling.
     */
    @JvmField
    val state: Any

    /**
     * Stage 0: set tested with observesAnyOf to pull in known compositions that were not
     * invalidated directly. Stage 1: state handed to BarcodeSuspendLambda.
     */
    @JvmField
    val flags: Any

    /**
     * The collections are reused scratch state: invoke clears most of them on the normal path, so
     * the same instances can serve the next frame.
     */
    constructor(
        owner: RecompositionHost,
        first: IdentitySet,
        second: IdentitySet,
        primary: MutableList<Any?>,
        secondary: MutableList<Any?>,
        scope: IdentitySet,
        pendingList: MutableList<Any?>,
        state: IdentitySet,
        flags: Set<Any?>
    ) {
        stage = 0
        this.owner = owner
        this.first = first
        this.second = second
        this.primary = primary
        this.secondary = secondary
        this.scope = scope
        this.pendingList = pendingList
        this.state = state
        this.flags = flags
    }

    /**
     * Stores the barcode screen state holders; they are read and written on each call, so their
     * values carry the count and last string between scans.
     */
    constructor(
        callback: BarcodeScannerCallback,
        context: Context,
        entry: ScreenNavigator,
        coroutineScope: CoroutineScope,
        scannedState: StateHolder<Boolean>,
        primaryState: StateHolder<Boolean>,
        secondaryState: StateHolder<String?>,
        countState: IntStateHolder,
        expiryState: StateHolder<*>
    ) {
        stage = 1
        owner = callback
        first = context
        second = entry
        scope = coroutineScope
        state = scannedState
        primary = primaryState
        secondary = secondaryState
        pendingList = countState
        flags = expiryState
    }

    /**
     * The argument is the frame time as a Long in stage 0 and the scanned text as a String in
     * stage 1; a value of another type fails the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any {
        when (stage) {
            0 -> {
                val owner = this.owner as RecompositionHost
                val c1 = this.first as IdentitySet
                val d = this.second as IdentitySet
                val g = this.primary as MutableList<CompositionHandle>
                val h = this.secondary as MutableList<Any?>
                val e1 = this.scope as IdentitySet
                val j1 = this.pendingList as MutableList<CompositionHandle>
                val f1 = this.state as IdentitySet
                val k = this.flags as Set<Any?>
                val longValue = value as Long

                // The awaiter check takes the host lock, but dispatchFrame below runs outside it.
                val x = synchronized(owner.lock) {
                    owner.hasFrameAwaitersLocked()
                }

                if (x) {
                    Trace.beginSection("Recomposer:animation")
                    try {
                        owner.frameClock.dispatchFrame(longValue)
                        val c2 = RecomposerCompanion.lock
                        // After animations ran, modified global state is only advanced when the
                        // global snapshot reports a non-empty modified set; a null set counts as
                        // nothing pending.
                        val pending = synchronized(c2) {
                            val h1 = RecomposerCompanion.globalState.modified
                            h1 != null && h1.isNotEmpty()
                        }
                        if (pending) {
                            RecomposerCompanion.advanceGlobal()
                        }
                    } finally {
                        Trace.endSection()
                    }
                }
                Trace.beginSection("Recomposer:recompose")
                try {
                    // Modifications are recorded before invalidations are copied, so compositions
                    // invalidated by those records are picked up in this frame.
                    owner.recordModifications()
                    // Invalidations are copied into the work list and the shared list is emptied
                    // under one lock, so none is lost or taken twice.
                    synchronized(owner.lock) {
                        val h1 = owner.invalidations
                        val a1 = h1.content
                        val c2 = h1.size
                        var i = 0
                        while (i < c2) {
                            val y = a1[i] as CompositionHandle
                            g.add(y)
                            i++
                        }
                        owner.invalidations.clear()
                    }
                    c1.clear()
                    d.clear()

                    // Each pass recomposes the work list, then may queue more compositions, and
                    // only runs inserts once the work list is empty; the loop stops when both
                    // lists are empty.
                    while (g.isNotEmpty() || h.isNotEmpty()) {
                        try {
                            val c3 = g.size
                            var i2 = 0
                            while (i2 < c3) {
                                val y = g[i2]
                                // Every handle goes into the recomposed set even when
                                // performRecompose returns null; only non-null results need
                                // applyChanges later.
                                val y1 = owner.performRecompose(y, c1)
                                if (y1 != null) {
                                    j1.add(y1)
                                }
                                d.add(y)
                                i2++
                            }
                        } catch (e4: Throwable) {
                            // On any failure the error is reported, all scratch state is reset and
                            // the frame ends early with Unit, skipping the apply phase.
                            try {
                                owner.processError(e4, null)
                                RecomposerErrorHandler.resetState(owner, g, h, j1, e1, f1, c1, d)
                            } finally {
                                g.clear()
                            }
                            return Unit
                        }
                        g.clear()

                        // A further pass is needed only if recomposition touched the shared set or
                        // new invalidations arrived meanwhile.
                        if (c1.isNotEmpty() || owner.invalidations.size != 0) {
                            synchronized(owner.lock) {
                                val list = owner.knownCompositions()
                                val c4 = list.size
                                var i3 = 0
                                while (i3 < c4) {
                                    val y = list[i3] as CompositionHandle
                                    if (!d.contains(y)) {
                                        // Compositions already recomposed this frame are skipped
                                        // even if they observe values in the set.
                                        if (y.observesAnyOf(k)) {
                                            g.add(y)
                                        }
                                    }
                                    i3++
                                }

                                // Moves pending invalidations into the work list and compacts the rest in place.
                                val h1 = owner.invalidations
                                val c5 = h1.size
                                var i4 = 0
                                var j = 0
                                while (j < c5) {
                                    val y = h1.content[j] as CompositionHandle
                                    // For example, with invalidations [A, B, C] where B is already
                                    // recomposed: A moves to the work list, B shifts to index 0, C
                                    // moves, so size becomes 1 and slots 1 and 2 are nulled.
                                    if (!d.contains(y) && !g.contains(y)) {
                                        g.add(y)
                                        i4++
                                    } else if (i4 > 0) {
                                        h1.content[j - i4] = h1.content[j]
                                    }
                                    j++
                                }

                                // The removed count is subtracted and the vacated tail slots are
                                // cleared so the list holds no stale references.
                                val i5 = c5 - i4
                                var n = i5
                                val size = c5
                                while (n < size) {
                                    h1.content[n] = null
                                    n++
                                }
                                h1.size = i5
                            }
                        }

                        // Inserts wait until no composition is queued, so they run against settled
                        // compositions; each round may queue more inserts, which
                        // fillPendingInserts picks up.
                        if (g.isEmpty()) {
                            try {
                                RecomposerErrorHandler.fillPendingInserts(h, owner)
                                while (h.isNotEmpty()) {
                                    // Each returned item is added to the late-apply set, so
                                    // applyLateChanges runs for it after the main changes.
                                    val iterable = owner.performInsertValues(h, c1) as Iterable<Any?>
                                    for (o in iterable) {
                                        e1.insert(o)
                                    }
                                    RecomposerErrorHandler.fillPendingInserts(h, owner)
                                }
                            } catch (e4: Throwable) {
                                owner.processError(e4, null)
                                RecomposerErrorHandler.resetState(owner, g, h, j1, e1, f1, c1, d)
                                return Unit
                            }
                        }
                    }

                    // Changes are applied inside a nested snapshot that is made current for the duration.
                    val f3 = RecomposerCompanion.current()
                    // The nested snapshot matches the current one: a mutable current snapshot gets
                    // a mutable nested snapshot, any other gets a plain nested one.
                    val f: StateSnapshot = if (f3 is MutableStateSnapshot) {
                        NestedMutableSnapshot(f3, null, null, true, false)
                    } else {
                        NestedSnapshot(f3, null, true, false)
                    }
                    try {
                        // The previous snapshot is restored and the nested one disposed in finally
                        // blocks, so an early return on error still leaves the original snapshot
                        // current.
                        val previous = f.makeCurrent()
                        try {
                            if (j1.isNotEmpty()) {
                                try {
                                    val size = j1.size
                                    var i6 = 0
                                    while (i6 < size) {
                                        // All handles join the changesApplied set before any
                                        // applyChanges call, so a failure part way still passes
                                        // the whole set to resetState.
                                        f1.add(j1[i6])
                                        i6++
                                    }
                                    val size1 = j1.size
                                    var i7 = 0
                                    while (i7 < size1) {
                                        j1[i7].applyChanges()
                                        i7++
                                    }
                                } catch (e4: Throwable) {
                                    try {
                                        owner.processError(e4, null)
                                        RecomposerErrorHandler.resetState(owner, g, h, j1, e1, f1, c1, d)
                                    } finally {
                                        j1.clear()
                                    }
                                    return Unit
                                }
                                j1.clear()
                            }

                            if (e1.isNotEmpty()) {
                                try {
                                    // Late-apply handles also join the changesApplied set, so that
                                    // set ends up with every handle that had changes applied.
                                    f1.addAll(e1)
                                    val b1 = e1.elements
                                    val a1 = e1.metadata
                                    val i2 = a1.size - 2
                                    if (i2 >= 0) {
                                        var i1 = 0
                                        // Walks the control bytes; a byte below 0x80 marks an occupied slot.
                                        while (true) {
                                            var l = a1[i1]
                                            if (((l.inv() shl 7) and l and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                                // Every group before the last checks 8 slots; on the
                                                // last group (i1 equal to i2) the expression gives
                                                // 7, and the walk stops after it.
                                                val i3 = 8 - ((i1 - i2).inv() ushr 31)
                                                for (i4 in 0 until i3) {
                                                    if ((l and 0xffL) < 128L) {
                                                        (b1[(i1 shl 3) + i4] as CompositionHandle).applyLateChanges()
                                                    }
                                                    l = l shr 8
                                                }
                                                if (i3 != 8) {
                                                    break
                                                }
                                            }
                                            if (i1 == i2) {
                                                break
                                            }
                                            i1++
                                        }
                                    }
                                } catch (e4: Throwable) {
                                    try {
                                        owner.processError(e4, null)
                                        RecomposerErrorHandler.resetState(owner, g, h, j1, e1, f1, c1, d)
                                    } finally {
                                        e1.clear()
                                    }
                                    return Unit
                                }
                                e1.clear()
                            }

                            // changesApplied runs last, after both the main and late changes of
                            // every handle have been applied.
                            if (f1.isNotEmpty()) {
                                try {
                                    val b1 = f1.elements
                                    val a1 = f1.metadata
                                    val i2 = a1.size - 2
                                    if (i2 >= 0) {
                                        var i3 = 0
                                        while (true) {
                                            var l = a1[i3]
                                            if (((l.inv() shl 7) and l and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                                val i4 = 8 - ((i3 - i2).inv() ushr 31)
                                                for (i5 in 0 until i4) {
                                                    if ((l and 0xffL) < 128L) {
                                                        (b1[(i3 shl 3) + i5] as CompositionHandle).changesApplied()
                                                    }
                                                    l = l shr 8
                                                }
                                                if (i4 != 8) {
                                                    break
                                                }
                                            }
                                            if (i3 == i2) {
                                                break
                                            }
                                            i3++
                                        }
                                    }
                                } catch (e4: Throwable) {
                                    try {
                                        owner.processError(e4, null)
                                        RecomposerErrorHandler.resetState(owner, g, h, j1, e1, f1, c1, d)
                                    } finally {
                                        f1.clear()
                                    }
                                    return Unit
                                }
                                f1.clear()
                            }
                        } finally {
                            StateSnapshot.restoreCurrent(previous)
                        }
                    } finally {
                        f.dispose()
                    }

                    // Derived state is recomputed under the lock only after all changes are
                    // applied.
                    synchronized(owner.lock) {
                        owner.deriveStateLocked()
                    }

                    RecomposerCompanion.current().notifyInitialized()
                    // These sets are cleared only on the normal path; error paths leave them to
                    // resetState instead.
                    d.clear()
                    c1.clear()
                    owner.removedCompositions = null
                } finally {
                    Trace.endSection()
                }
            }
            else -> {
                val context = this.first as Context
                val s = value as String
                val f1 = this.state as StateHolder<Boolean>
                // Once a barcode is confirmed, this flag stays true here, so later strings do
                // nothing.
                if (!f1.value) {
                    val g = this.primary as StateHolder<Boolean>
                    if (g.value) {
                        val h = this.secondary as StateHolder<String?>
                        val j1 = this.pendingList as IntStateHolder
                        // For example, reads "A", "A" give counts 1 then 2 and confirm; reads "A",
                        // "B" reset the count to 1 for "B".
                        if (s == h.value) {
                            j1.writeInt(j1.readInt() + 1)
                            Log.d("BarcodeScannerScreen", "Same barcode detected: $s, count: " + j1.readInt())
                        } else {
                            h.value = s
                            j1.writeInt(1)
                            Log.d("BarcodeScannerScreen", "New barcode detected: $s, resetting count")
                        }

                        // Confirmation needs two consecutive equal reads; all scan state is then
                        // reset so a new session starts from zero.
                        if (j1.readInt() >= 2) {
                            f1.value = true
                            g.value = false
                            h.value = null
                            j1.writeInt(0)
                            Log.d("BarcodeScannerScreen", "Barcode confirmed: $s")

                            (this.owner as BarcodeScannerCallback).onBarcodeConfirmed()

                            Log.d("BarcodeScannerScreen", "Playing success sound and vibration")
                            try {
                                // The tone lasts 150 ms, and the generator is released on the main
                                // looper after the same delay.
                                val toneGenerator = ToneGenerator(5, 100)
                                toneGenerator.startTone(24, 150)
                                Handler(Looper.getMainLooper()).postDelayed({ toneGenerator.release() }, 150L)
                                // The vibrator lookup may yield null; the safe calls then skip
                                // vibration without error.
                                val vibrator = context.getSystemService("vibrator") as? Vibrator
                                // API 26 and later use the effect from VibrationPatterns; older
                                // versions vibrate for 50 ms.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    vibrator?.vibrate(VibrationPatterns.createEffect())
                                } else {
                                    vibrator?.vibrate(50L)
                                }
                            } catch (e: Exception) {
                                Log.e(
                                    "BarcodeScannerScreen",
                                    "Error playing sound or vibration: errorClass=tone_or_vibrator"
                                )
                                // Failures in sound or vibration are logged and submitted to the
                                // crash reporter; any error while reporting is swallowed, so
                                // navigation below still runs.
                                val failure = IllegalStateException("Barcode beep / vibrate failed: errorClass=tone_or_vibrator")
                                val site = ErrorSite.MASTER_SECRET
                                try {
                                    val reporter = CrashReportClient.getInstance()
                                    reporter.setKey("where", "REGISTRATION")
                                    val core = reporter.core
                                    core.workers.common.submit(RecordTask(core, 10, failure))
                                } catch (e4: Throwable) {
                                }
                            }

                            val navigator = this.second as ScreenNavigator
                            // The back stack is copied before iterating, and its first element in
                            // that order is skipped.
                            val iterator = CollectionUtils.orderedCopy(navigator.state.backStack).iterator()
                            // An empty copy leaves the iterator empty, and no entry is found
                            // below.
                            if (iterator.hasNext()) {
                                iterator.next()
                            }
                            // First earlier entry whose destination is not a graph marker.
                            val entries = SequenceSupport.fromIterator(iterator).iterator()
                            var candidate: Any? = null
                            do {
                                if (!entries.hasNext()) {
                                    candidate = null
                                    break
                                }
                                candidate = entries.next()
                            } while ((candidate as ScreenEntry).destination is NavDestinationMarker)
                            // Null when every remaining entry has a NavDestinationMarker
                            // destination, or none remains; then the barcode is not stored.
                            val previousEntry = candidate as ScreenEntry?

                            if (previousEntry != null) {
                                val savedValues = previousEntry.savedState.value as SavedValues?
                                savedValues?.set("scanned_barcode", s)
                            }
                            // The log line is written even when no entry or saved values were
                            // found.
                            Log.d("BarcodeScannerScreen", "Setting barcode in SavedStateHandle: $s")
                            Log.d("BarcodeScannerScreen", "Navigating back to previous screen")
                            // The result is stored before navigating back, so the earlier screen
                            // can read it.
                            navigator.navigateBack()

                            (this.scope as CoroutineScope).launch(
                                block = BarcodeSuspendLambda(this.flags as StateHolder<*>, null)
                            )
                        }
                    }
                }
            }
        }
        // Both stages end here on the normal path; the barcode case returns Unit even when the
        // string is ignored.
        return Unit
    }
}
