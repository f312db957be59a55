/*
 * Wraps many unrelated callbacks in one class. Each constructor sets the `kind` tag and fills the
 * untyped `primary` and `secondary` slots. Each method casts those slots to the types that one
 * particular constructor stores, so calling a method on an instance built by a different
 * constructor fails with a ClassCastException. The roles it covers include Camera2 session
 * forwarding, parent-first fragment lifecycle forwarding, a UTF-8 to UTF-16 char reader, a
 * soft-referenced serializer cache, cart add-item resolution with analytics logging and a
 * current-user refresh. Only `onSuccess`, `onFailure` and `toString` branch on `kind`; every other
 * method relies on the slot contents alone.
 */
package app.dispatch

import auth.User
import actionmode.CompatActionMode
import app.analytics.AddToCartErrorKind
import app.analytics.AddToCartRejected
import app.analytics.UiEventType.ADD_TO_CART as AddToCartSucceeded
import app.analytics.AnalyticsTracker
import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.os.Bundle
import android.os.Handler
import android.view.ActionMode
import android.view.Menu
import android.view.WindowInsetsAnimation
import androidx.camera.core.internal.compat.quirk.ImageCaptureFailedForSpecificCombinationQuirk
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk
import androidx.work.impl.WorkDatabase_Impl
import animation.AnimationEndReason
import animation.AnimationState
import arraymap.MapBuilder
import app.auth2.CurrentUserFetcher
import bytestream.Buffer
import bytestream.Source
import bytestream.Utf8
import bytestream.buffer
import bytestream.getByte
import camera.CameraImpl
import camera.CameraStates
import camera.CaptureCallbackAdapter
import camera.CaptureSession
import camerasession.SessionManagerHolder
import app.cart2.Cart
import app.cart2.CartItem
import app.cart2.PriceOption
import app.cart2.Product
import app.topup.token.IncompatibleTokenResult
import app.topup.token.SuccessResult
import app.topup.token.TokenErrorResult
import app.topup.token.TokenErrorType
import app.topup.token.TokenResult
import cartresult.UnresolvedTokenResult
import charsource.CharReader
import com.google.android.gms.internal.measurement.A_2
import com.google.android.gms.internal.measurement.n_2
import com.symetia.mobile.terminal.MainActivity
import delegate.ActivityDelegate
import delegate.FadeListener
import executors.CallbackExecutor
import flows.FlowWrapper
import fragments.FragmentNode
import fragments.FragmentRef
import futures.EventListener
import graphics.InsetValues
import invocation.ArgumentInvoker
import invocation.InvocationContext
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.ref.SoftReference
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import menu.MenuAdapter
import menu.MenuModel
import processing.Listener
import processing.Node
import processing.SurfaceRequestOutput
import quirks.DeviceQuirks
import refs.ReferenceArray
import app.data.repository.DefaultCartRepository
import resources.ResourceWrapper
import resources.ResourceWrapperState
import serialization.ClassValueCache
import serialization.SerializerHolder
import serialization.SerializerProvider
import serialization.SoftCache
import serializers.TypeSerializer
import terminal.sync.SessionRepository
import stacktrace.StackTraceFilter
import support.Logger
import support.TargetNames
import trimming.FrameTrimmer
import viewanim.InsetsRequests
import viewanim.ViewAnimations
import app.wallet.model.Token

/**
 * Small holder reused by several callbacks; [kind] selects which of them an instance acts as.
 */
open class DispatchHolder : StackTraceFilter, EventListener,
    ArgumentInvoker, A_2, SerializerProvider, CharReader {

    /**
     * Fixed at construction. Only onSuccess (4 vs. anything else), onFailure (4) and toString (9,
     * 12) read it.
     */
    @JvmField
    val kind: Int

    /**
     * Its type depends on the constructor used. For the Source-based reader, it starts null and
     * holds a pending low surrogate between readChars calls.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Its type depends on the constructor used. Methods cast it without checking, so it must match
     * what the constructor for that role stored.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * The argument order is swapped relative to the slots: the first parameter goes to secondary
     * and the third to primary.
     */
    constructor(second: Any?, kind: Int, first: Any?) {
        this.kind = kind
        this.secondary = second
        this.primary = first
    }

    /**
     * Fills the slots in declared order, unlike the constructor above.
     */
    constructor(primary: Any?, flag: Boolean, secondary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kind 7, used by awaitResult, which fetches with the fetcher and stores successes in the
     * repository.
     */
    internal constructor(remoteDataSource: CurrentUserFetcher, sessionRepository: SessionRepository) {
        this.kind = 7
        this.primary = remoteDataSource
        this.secondary = sessionRepository
    }

    /**
     * Kind 20. The dispatch* methods read the manager's parent from primary and iterate the
     * copy-on-write list in secondary, which starts empty. A copy-on-write list iterates over a
     * snapshot, so changes made during a dispatch do not affect a loop already running.
     */
    constructor(fragmentManager: FragmentRef) {
        this.kind = 20
        this.primary = fragmentManager
        this.secondary = CopyOnWriteArrayList<Any?>()
    }

    /**
     * Kind 0. Keeps the database and a DatabaseHandle built from it with the argument 3.
     */
    constructor(database: WorkDatabase_Impl) {
        this.kind = 0
        this.primary = database
        this.secondary = DatabaseHandle(database, 3)
    }

    /**
     * Kind 17, used by resolveVariant and resolveAndSubmit.
     */
    constructor(cartRepository: DefaultCartRepository, analyticsTracker: AnalyticsTracker) {
        this.kind = 17
        this.primary = cartRepository
        this.secondary = analyticsTracker
    }

    /**
     * Kind 1, used by trimStackTrace. The strategies are tried first, and a FrameTrimmer(2) is the
     * fallback.
     */
    constructor(strategies: Array<StackTraceFilter>) {
        this.kind = 1
        this.primary = strategies
        this.secondary = FrameTrimmer(2)
    }

    /**
     * The slots are chosen per kind inside the constructor rather than passed in.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> {
                // Kind 5 starts the counter at Int.MIN_VALUE with a null payload, so the first
                // incrementCounter call publishes (Int.MIN_VALUE + 1, value). Because the counter
                // changes on every call, a repeated payload still forms an unequal Pair and is
                // emitted as a new StateFlow value.
                val state = MutableStateFlow(Pair<Int, Any?>(Int.MIN_VALUE, null))
                primary = state
                secondary = FlowWrapper(2, state)
            }
            // Kind 8 leaves both slots null.
            8 -> {}
            18 -> {
                // Kind 18 uses a 16-entry array of references, all null at first, paired with a
                // reference queue.
                primary = ReferenceArray(arrayOfNulls<Reference<*>>(16))
                secondary = ReferenceQueue<Any>()
            }
            else -> {
                // Any other kind looks up two device quirks. Each slot is null when that quirk is
                // not registered for the device.
                primary = DeviceQuirks.quirks.get(ImageCaptureFailedForSpecificCombinationQuirk::class.java)
                    as ImageCaptureFailedForSpecificCombinationQuirk?
                secondary = DeviceQuirks.quirks.get(PreviewGreenTintQuirk::class.java) as PreviewGreenTintQuirk?
            }
        }
    }

    /**
     * Kind 15. The capture methods call the session in primary and deliver results on the handler
     * held by secondary.
     */
    constructor(session: CameraCaptureSession, handlerHolder: SessionManagerHolder) {
        this.kind = 15
        this.primary = session
        this.secondary = handlerHolder
    }

    /**
     * Kind 16, used by get. The factory builds serializers, and the ClassValueCache keeps one per
     * class.
     */
    constructor(serializerFactory: (KClass<*>) -> TypeSerializer<*>?) {
        this.kind = 16
        this.primary = serializerFactory
        this.secondary = ClassValueCache()
    }

    /**
     * Kind 19. primary stays null, meaning no low surrogate is carried over into the first
     * readChars call.
     */
    constructor(source: Source) {
        this.kind = 19
        this.secondary = source
    }

    /**
     * Kind 12. Converts the platform lower and upper bounds; toString prints them.
     */
    constructor(bounds: WindowInsetsAnimation.Bounds) {
        this.kind = 12
        this.primary = InsetValues.fromPlatform(bounds.lowerBound)
        this.secondary = InsetValues.fromPlatform(bounds.upperBound)
    }

    /**
     * Kind 2. The owner goes in secondary and the state derived from it goes in primary.
     */
    constructor(owner: ResourceWrapper) {
        this.kind = 2
        this.secondary = owner
        this.primary = ResourceWrapperState(owner)
    }

    private fun ignoreError(e: Throwable) {}

    /**
     * Needs primary to be a CallbackWrapper and secondary an ActivityDelegate. It requests insets
     * on the sub-decor, adapts the compat action mode and menu to framework types, and returns
     * whatever the wrapped ActionMode.Callback decides.
     */
    fun prepareActionMode(actionMode: CompatActionMode, menu: MenuModel): Boolean {
        val subDecor = (secondary as ActivityDelegate).subDecor
        InsetsRequests.requestApplyInsets(subDecor)
        val wrapper = primary as CallbackWrapper
        val frameworkMode = wrapper.wrapMode(actionMode)
        val menus = wrapper.menus as MapBuilder<Any?, Any?>
        // Menu adapters are cached per MenuModel in the wrapper's map, so repeated prepares reuse
        // one adapter instead of creating a new one each time.
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = MenuAdapter(wrapper.context as Context, menu)
            menus.put(menu, wrappedMenu)
        }
        return (wrapper.callback as ActionMode.Callback).onPrepareActionMode(frameworkMode, wrappedMenu)
    }

    /**
     * Needs the kind-5 layout. It reads the current pair, adds one to its first element and
     * publishes the new pair with the given payload in one assignment.
     */
    fun incrementCounter(value: Any?) {
        val state = primary as MutableStateFlow<Pair<Any?, Any?>>
        val next = Pair<Any?, Any?>((state.value.first as Number).toInt() + 1, value)
        state.value = next
    }

    /**
     * Wraps the callback so events run on the given executor, then starts a repeating burst on the
     * stored session with the holder's handler. It returns the session's capture sequence id, and
     * a CameraAccessException from the session propagates.
     */
    @Throws(CameraAccessException::class)
    fun setRepeatingBurst2(
        list: List<CaptureRequest>,
        executor: CallbackExecutor,
        callback: CameraCaptureSession.CaptureCallback
    ): Int {
        val wrapped = CaptureCallbackAdapter(executor, callback)
        return (primary as CameraCaptureSession).setRepeatingBurst(
            list,
            wrapped,
            (secondary as SessionManagerHolder).handler as Handler
        )
    }

    /**
     * Same forwarding as setRepeatingBurst2, but for a single repeating request.
     */
    fun setRepeatingRequest2(
        request: CaptureRequest,
        executor: CallbackExecutor,
        callback: CameraCaptureSession.CaptureCallback
    ): Int {
        val wrapped = CaptureCallbackAdapter(executor, callback)
        return (primary as CameraCaptureSession).setRepeatingRequest(
            request,
            wrapped,
            (secondary as SessionManagerHolder).handler as Handler
        )
    }

    /**
     * primary must be a two-argument function. The call and its result pass straight through.
     */
    override fun invoke(context: InvocationContext, obj: Any?): Any? {
        return (primary as (InvocationContext, Any?) -> Any?).invoke(context, obj)
    }

    /**
     * Looks up a per-class SoftCache and returns the serializer held behind its soft reference.
     * The entry is rebuilt from the factory only when the reference is empty or has been cleared
     * by the garbage collector.
     */
    override fun get(type: KClass<*>): TypeSerializer<*>? {
        val obj: Any? = (secondary as ClassValueCache).get(type.java)
        val cache = obj as SoftCache
        var holder: Any? = cache.ref.get()
        if (holder == null) {
            // Locking on the per-class cache means concurrent callers for the same class build at
            // most one holder. Callers for different classes do not block each other.
            synchronized(cache) {
                // Re-reading inside the lock catches a holder stored by another thread after the
                // first unlocked check.
                holder = cache.ref.get()
                if (holder == null) {
                    // A null serializer from the factory is still wrapped in a non-null holder, so
                    // a null answer is cached too and the factory is not asked again while the
                    // reference survives.
                    holder = SerializerHolder(
                        (primary as (KClass<*>) -> TypeSerializer<*>?).invoke(type)
                    )
                    cache.ref = SoftReference(holder)
                }
            }
        }
        return (holder as SerializerHolder).serializer
    }

    /**
     * One-shot burst with the same executor wrapping and handler as the repeating variants; it
     * returns the session's sequence id.
     */
    @Throws(CameraAccessException::class)
    fun captureBurst2(
        list: List<CaptureRequest>,
        executor: CallbackExecutor,
        callback: CameraCaptureSession.CaptureCallback
    ): Int {
        val wrapped = CaptureCallbackAdapter(executor, callback)
        return (primary as CameraCaptureSession).captureBurst(
            list,
            wrapped,
            (secondary as SessionManagerHolder).handler as Handler
        )
    }

    /**
     * Needs the kind-20 layout. The event goes to the parent fragment's manager dispatcher first,
     * always with recursive set to true, and only then does the local list loop run.
     */
    fun dispatchStarted(f: FragmentNode, recursive: Boolean) {
        val parent: FragmentNode? = (primary as FragmentRef).parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchStarted(f, true)
        }
        for (callback in secondary as CopyOnWriteArrayList<*>) if (null != callback) throw ClassCastException() else {
            if (recursive) throw NullPointerException() else throw NullPointerException()
        }
    }

    /**
     * Kind 4 passes the surface output to the holder's listener. Every other kind treats primary
     * as a finished CaptureSession and secondary as the CameraImpl that released it.
     */
    override fun onSuccess(obj: Any?) {
        when (kind) {
            4 -> {
                val output = obj as SurfaceRequestOutput
                ((secondary as Holder).listener as Listener).onResult(output)
            }
            else -> {
                obj as Void?
                val cameraRef = secondary as CameraImpl
                // The session is dropped from the released set before the close check, so the
                // isEmpty test below counts only sessions still pending.
                cameraRef.releasedSessions.remove(primary as CaptureSession)
                val k = CameraStates.ordinalOf(cameraRef.state)
                // Proceeds when the state ordinal is 1 or 5, when it is 6, or when it is 7 with a
                // nonzero reopenCount; every other state returns here. For example, state 7 with
                // reopenCount 0 returns, while state 7 with reopenCount 2 logs the reopen message
                // and continues. States 1 and 5 continue without logging.
                if (k != 1 && k != 5) {
                    if (k != 6 && (k != 7 || cameraRef.reopenCount == 0)) {
                        return
                    }
                    cameraRef.debugLog(
                        "Camera reopen required. Checking if the current camera can be closed safely.",
                        null
                    )
                }
                // The device is closed only once no released session is left. It is then set to
                // null, so a later callback finds no device and skips the close.
                if (cameraRef.releasedSessions.isEmpty()) {
                    val cameraRef2 = secondary as CameraImpl
                    if (cameraRef2.device != null) {
                        cameraRef2.debugLog("closing camera", null)
                        (secondary as CameraImpl).device!!.close()
                        (secondary as CameraImpl).device = null
                    }
                }
            }
        }
    }

    /**
     * Arrays of up to 1024 frames are returned unchanged. For larger ones, the loop applies only
     * strategies[0], always to the original array, and stops after that single pass. For example,
     * 3000 frames trimmed to 900 by the strategy are returned as is; if 2000 remain, FrameTrimmer
     * trims them. A non-empty strategies array is needed whenever the input exceeds 1024 frames.
     */
    override fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= 1024) {
            return elements
        }
        val strategies: Array<StackTraceFilter> = primary as Array<StackTraceFilter>
        var trimmed = elements
        var i = 0
        while (true) {
            if (i >= 1) break
            val strategy = strategies[i]
            if (trimmed.size <= 1024) {
                break
            }
            i++
            trimmed = strategy.trimStackTrace(elements)
        }
        return if (trimmed.size <= 1024) trimmed else (secondary as FrameTrimmer).trim(trimmed)
    }

    /**
     * Same parent-first forwarding, for the pre-attach event. It also reads the host activity from
     * the manager.
     */
    fun dispatchPreAttached(f: FragmentNode, recursive: Boolean) {
        val manager = primary as FragmentRef
        val activity: MainActivity = manager.host.activity
        val parent: FragmentNode? = manager.parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchPreAttached(f, true)
        }
        for (callback in secondary as CopyOnWriteArrayList<*>) if (null != callback) throw ClassCastException() else {
            if (recursive) throw NullPointerException() else throw NullPointerException()
        }
    }

    /**
     * Same parent-first forwarding, for the resumed event.
     */
    fun dispatchResumed(f: FragmentNode, recursive: Boolean) {
        val parent: FragmentNode? = (primary as FragmentRef).parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchResumed(f, true)
        }
        for (callback in secondary as CopyOnWriteArrayList<*>) if (null != callback) throw ClassCastException() else {
            if (recursive) throw NullPointerException() else throw NullPointerException()
        }
    }

    /**
     * Reads UTF-8 code points from the source; a supplementary code point becomes a surrogate pair,
     * and a low surrogate that does not fit is kept for the next call.
     */
    override fun readChars(cs: CharArray, offset: Int, count: Int): Int {
        // Returns the number of chars written, or -1 when nothing was written.
        var num: Int
        val pending = this.primary as Char?
        if (pending != null) {
            cs[offset] = pending
            this.primary = null
            num = 1
        } else {
            num = 0
        }

        // Fills up to count chars and stops early once the source is exhausted.
        while (num < count) {
            val source = secondary as Source
            if (source.exhausted()) {
                break
            }
            val code: Int
            // A Buffer already holds its bytes and decodes directly. Any other source first has to
            // buffer the whole UTF-8 sequence.
            if (source is Buffer) {
                code = Utf8.readCodePoint(source)
            } else {
                source.require(1L)
                val byte: Byte = source.buffer().getByte(0L)
                // The lead byte sets how many bytes are required: 110xxxxx needs 2, 1110xxxx needs
                // 3 and 11110xxx needs 4. Other bytes need only the one already present.
                if ((byte.toInt() and 0xe0) == 192) {
                    source.require(2L)
                } else if ((byte.toInt() and 0xf0) == 224) {
                    source.require(3L)
                } else if ((byte.toInt() and 0xf8) == 240) {
                    source.require(4L)
                }
                code = Utf8.readCodePoint(source.buffer())
            }
            // A code point in the Basic Multilingual Plane fits in one char.
            if (code <= 65535) {
                cs[offset + num] = code.toChar()
                num++
                continue
            }
            // Splits the code point into a UTF-16 surrogate pair. For example, 0x1F600 gives a
            // high surrogate of (0x1F600 ushr 10) + 55232 = 125 + 55232 = 0xD83D and a low
            // surrogate of 0x200 + 56320 = 0xDE00.
            val lowSurrogate: Char = ((code and 0x3ff) + 56320).toChar()
            cs[offset + num] = ((code ushr 10) + 55232).toChar()
            val num2: Int = num + 1
            // Writes the low surrogate only when there is room for it; otherwise it is held for
            // the next call.
            if (num2 < count) {
                cs[num2 + offset] = lowSurrogate
                num += 2
                continue
            }
            // The high surrogate already counts toward num, and the low one waits in primary. The
            // loop then ends because num equals count.
            this.primary = lowSurrogate
            num = num2
        }
        // When a pending surrogate was flushed, at least 1 is returned even if the source is
        // already exhausted.
        return if (num > 0) num else -1
    }

    /**
     * Copies the wrapper in primary and assigns the value under the key string held in secondary.
     * The copy is what gets returned.
     */
    override fun j(value: n_2): CallbackWrapper {
        val copy = (primary as CallbackWrapper).copy()
        copy.assign(secondary as String, value)
        return copy
    }

    /**
     * Same parent-first forwarding, for the paused event.
     */
    fun dispatchPaused(f: FragmentNode, recursive: Boolean) {
        val parent: FragmentNode? = (primary as FragmentRef).parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchPaused(f, true)
        }
        for (callback in secondary as CopyOnWriteArrayList<*>) if (null != callback) throw ClassCastException() else {
            if (recursive) throw NullPointerException() else throw NullPointerException()
        }
    }

    /**
     * Same parent-first forwarding, for the stopped event.
     */
    fun dispatchStopped(f: FragmentNode, recursive: Boolean) {
        val parent: FragmentNode? = (primary as FragmentRef).parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchStopped(f, true)
        }
        for (callback in secondary as CopyOnWriteArrayList<*>) if (null != callback) throw ClassCastException() else {
            if (recursive) throw NullPointerException() else throw NullPointerException()
        }
    }

    /**
     * Same parent-first forwarding, for the view-destroyed event.
     */
    fun dispatchViewDestroyed(f: FragmentNode, recursive: Boolean) {
        val parent: FragmentNode? = (primary as FragmentRef).parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchViewDestroyed(f, true)
        }
        for (callback in secondary as CopyOnWriteArrayList<*>) if (null != callback) throw ClassCastException() else {
            if (recursive) throw NullPointerException() else throw NullPointerException()
        }
    }

    /**
     * Same parent-first forwarding, for the attached event, after reading the host activity from
     * the manager.
     */
    fun dispatchAttached(f: FragmentNode, recursive: Boolean) {
        val manager = primary as FragmentRef
        val activity: MainActivity = manager.host.activity
        val parent: FragmentNode? = manager.parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchAttached(f, true)
        }
        for (callback in secondary as CopyOnWriteArrayList<*>) if (null != callback) throw ClassCastException() else {
            if (recursive) throw NullPointerException() else throw NullPointerException()
        }
    }

    /**
     * Same parent-first forwarding, for the destroyed event.
     */
    fun dispatchDestroyed(f: FragmentNode, recursive: Boolean) {
        val parent: FragmentNode? = (primary as FragmentRef).parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchDestroyed(f, true)
        }
        for (callback in secondary as CopyOnWriteArrayList<*>) if (null != callback) throw ClassCastException() else {
            if (recursive) throw NullPointerException() else throw NullPointerException()
        }
    }

    /**
     * Only kind 4 reacts; every other kind ignores the failure.
     */
    override fun onFailure(e: Throwable) {
        when (kind) {
            4 -> {
                val target = (primary as Node).target
                // A cancellation for target 2 is logged as a plain message. Any other target or
                // error is logged as an error with its target name and the throwable.
                if (target == 2 && e is CancellationException) {
                    Logger.log("SurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.")
                } else {
                    Logger.logError(
                        "SurfaceProcessorNode",
                        "Downstream node failed to provide Surface. Target: " + TargetNames.describe(target),
                        e
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * Same parent-first forwarding, for the detached event.
     */
    fun dispatchDetached(f: FragmentNode, recursive: Boolean) {
        val parent: FragmentNode? = (primary as FragmentRef).parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchDetached(f, true)
        }
        for (callback in secondary as CopyOnWriteArrayList<*>) if (null != callback) throw ClassCastException() else {
            if (recursive) throw NullPointerException() else throw NullPointerException()
        }
    }

    /**
     * Same parent-first forwarding; the saved-state bundle passes to the parent unchanged and may
     * be null.
     */
    fun dispatchCreated(f: FragmentNode, bundle: Bundle?, recursive: Boolean) {
        val parent: FragmentNode? = (primary as FragmentRef).parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchCreated(f, bundle, true)
        }
        for (callback in secondary as CopyOnWriteArrayList<*>) if (null != callback) throw ClassCastException() else {
            if (recursive) throw NullPointerException() else throw NullPointerException()
        }
    }

    /**
     * Same parent-first forwarding, for the activity-created event.
     */
    fun dispatchActivityCreated(f: FragmentNode, recursive: Boolean) {
        val parent: FragmentNode? = (primary as FragmentRef).parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchActivityCreated(f, true)
        }
        for (callback in secondary as CopyOnWriteArrayList<*>) if (null != callback) throw ClassCastException() else {
            if (recursive) throw NullPointerException() else throw NullPointerException()
        }
    }

    /**
     * Same parent-first forwarding, for the view-created event.
     */
    fun dispatchViewCreated(f: FragmentNode, recursive: Boolean) {
        val parent: FragmentNode? = (primary as FragmentRef).parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchViewCreated(f, true)
        }
        for (callback in secondary as CopyOnWriteArrayList<*>) if (null != callback) throw ClassCastException() else {
            if (recursive) throw NullPointerException() else throw NullPointerException()
        }
    }

    /**
     * Kinds 9 and 12 print their two slots. Every other kind falls back to the default object
     * string.
     */
    override fun toString(): String {
        return when (kind) {
            9 -> "AnimationResult(endReason=" + (secondary as AnimationEndReason) + ", endState=" + (primary as AnimationState) + ")"
            12 -> "Bounds{lower=${primary as InsetValues} upper=${secondary as InsetValues}}"
            else -> super.toString()
        }
    }

    /**
     * Same parent-first forwarding, for the save-instance-state event.
     */
    fun dispatchSaveInstanceState(f: FragmentNode, recursive: Boolean) {
        val parent: FragmentNode? = (primary as FragmentRef).parent
        if (parent != null) {
            parent.parentManager().lifecycleDispatcher.dispatchSaveInstanceState(f, true)
        }
        for (callback in secondary as CopyOnWriteArrayList<*>) if (null != callback) throw ClassCastException() else {
            if (recursive) throw NullPointerException() else throw NullPointerException()
        }
    }

    /**
     * Needs the kind-17 layout. It reads the cart's current state once, builds the price options
     * for the requested variant, picks a token symbol and adds the item. Every outcome is returned
     * as a TokenResult; only CancellationException is thrown.
     */
    suspend fun resolveVariant(
        product: Product,
        variantType: String,
        preferredTokenSymbol: String?,
        quantity: Int,
        knownTokens: Map<Int, Token>
    ): TokenResult {
        val repo = primary as DefaultCartRepository
        val currentCart = repo.cartDataSource.cart.asStateFlow().first() as Cart
        val options = product.variants.filter { it.variant == variantType }.map { variant ->
            val tokenId = variant.tokenId.toIntOrNull()
            // An icon is attached only when the variant's tokenId parses as an Int and that id is
            // among the known tokens; otherwise the icon is null.
            val tokenIcon = if (tokenId != null) knownTokens[tokenId]?.iconUrl else null
            PriceOption(variant.tokenId, variant.amount, tokenIcon)
        }
        if (options.isEmpty()) return TokenErrorResult(TokenErrorType.NO_PRICES_FOR_VARIANT, null)
        val selected = currentCart.selectedTokenSymbol
        // Precedence is the cart's selected token, then the preferred symbol, then a lone option.
        // For example, a cart locked to "A" with options "B" and "C" returns
        // IncompatibleTokenResult listing B and C, even if "B" was preferred.
        val chosen = when {
            selected != null -> {
                if (options.any { it.tokenSymbol == selected }) selected
                else return IncompatibleTokenResult(selected, ArrayList(options.map { it.tokenSymbol }))
            }
            preferredTokenSymbol != null -> {
                if (options.any { it.tokenSymbol == preferredTokenSymbol }) preferredTokenSymbol
                else return TokenErrorResult(TokenErrorType.TOKEN_NOT_ACCEPTED, preferredTokenSymbol)
            }
            // With no selection or preference and two or more options, no item is added and the
            // caller gets the options back.
            options.size == 1 -> options.first().tokenSymbol
            else -> return UnresolvedTokenResult(options)
        }
        val item = CartItem(product, quantity, variantType, options)
        // CancellationException is rethrown so coroutine cancellation is not turned into an error
        // result. Any other exception becomes a GENERIC error carrying the exception's message.
        try {
            repo.addItem(item, chosen)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return TokenErrorResult(TokenErrorType.GENERIC, e.message)
        }
        return SuccessResult(chosen)
    }

    /**
     * Runs resolveVariant, logs one analytics event per outcome and returns the result unchanged.
     */
    suspend fun resolveAndSubmit(
        product: Product,
        variantType: String,
        preferredTokenSymbol: String?,
        quantity: Int,
        knownTokens: Map<Int, Token>
    ): TokenResult {
        val result = resolveVariant(product, variantType, preferredTokenSymbol, quantity, knownTokens)
        val analytics = secondary as AnalyticsTracker
        when (result) {
            is SuccessResult -> {
                analytics.logEvent(AddToCartSucceeded)
            }
            is IncompatibleTokenResult -> {
                // An incompatible cart token is logged as an UNKNOWN rejection.
                analytics.logEvent(AddToCartRejected(AddToCartErrorKind.UNKNOWN))
            }
            is TokenErrorResult -> {
                analytics.logEvent(
                    AddToCartRejected(
                        when (result.errorType) {
                            // Only a missing variant price maps to PRODUCT_NOT_FOUND; the other
                            // error types are logged as UNKNOWN.
                            TokenErrorType.NO_PRICES_FOR_VARIANT -> AddToCartErrorKind.PRODUCT_NOT_FOUND
                            TokenErrorType.TOKEN_NOT_ACCEPTED -> AddToCartErrorKind.UNKNOWN
                            TokenErrorType.GENERIC -> AddToCartErrorKind.UNKNOWN
                        }
                    )
                )
            }
            is UnresolvedTokenResult -> {}
        }
        return result
    }

    /**
     * The session repository is updated only when the fetch succeeds. A failed Result is returned
     * untouched.
     */
    suspend fun awaitResult(): Result<User> {
        val fetchCurrentUser = (primary as CurrentUserFetcher).fetchCurrentUser()
        if (fetchCurrentUser.isSuccess) {
            (secondary as SessionRepository).updateUser(fetchCurrentUser.getOrThrow() as User)
        }
        return fetchCurrentUser
    }

    /**
     * Notifies the wrapped callback first, then tears down the delegate's action-mode UI. A
     * pending popup show is cancelled, and a running fade is cancelled before a new fade to
     * transparent starts, so two animations never drive the view at once. The action mode is then
     * cleared, and the insets and back-callback state are refreshed.
     */
    fun destroyActionMode(actionMode: CompatActionMode) {
        val wrapper = primary as CallbackWrapper
        val frameworkMode = wrapper.wrapMode(actionMode)
        (wrapper.callback as ActionMode.Callback).onDestroyActionMode(frameworkMode)
        val delegate = secondary as ActivityDelegate
        if (delegate.actionModePopup != null) {
            delegate.window.decorView.removeCallbacks(delegate.showActionModePopup)
        }
        if (delegate.actionModeView != null) {
            val runningFade = delegate.fadeAnim
            if (runningFade != null) {
                runningFade.cancel()
            }
            val fade = ViewAnimations.animate(delegate.actionModeView)
            fade.alpha(0.0f)
            delegate.fadeAnim = fade
            fade.setListener(FadeListener(2, this))
        }
        delegate.actionMode = null
        InsetsRequests.requestApplyInsets(delegate.subDecor)
        delegate.updateBackCallbackState()
    }
}
