// Stand-in for the Compose runtime's top-level functions as lowered code calls them (short name K0.b_2: LaunchedEffect, collectAsState, mutableStateOf, updateChangedFlags, Updater.set): hands on to the real androidx.compose.runtime functions.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package K0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.createCompositionCoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object b_2 {
    /**
     * LaunchedEffect(key1, block): `block` is a suspend lambda object, i.e. a
     * Function2<CoroutineScope, Continuation, Any?>, restarted whenever key1 changes.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun e(block: Function2<*, *, *>, composer: s_2, key1: Any?) {
        val effect = block as suspend CoroutineScope.() -> Unit
        s_2.call(composer) { LaunchedEffect(key1, effect) }
    }

    /**
     * Flow.collectAsState(initial, context) lowered: bit 1 of `default` means context was left at its
     * default (EmptyCoroutineContext).
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun j(flow: Flow<*>, initial: Any?, context: CoroutineContext?, composer: s_2, changed: Int, default: Int): State<Any?> {
        val ctx = if (default and 2 != 0 || context == null) EmptyCoroutineContext else context
        val f = flow as Flow<Any?>
        return s_2.call(composer) { f.collectAsState(initial, ctx) }
    }

    /** StateFlow.collectAsState() with the default context. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun k(flow: StateFlow<*>, composer: s_2): State<Any?> {
        val f = flow as StateFlow<Any?>
        return s_2.call(composer) { f.collectAsState() }
    }

    /**
     * createCompositionCoroutineScope(EmptyCoroutineContext, composer), the body of
     * rememberCoroutineScope as lowered code inlines it: the caller remembers the scope itself (it
     * calls this only when its slot is empty), so this remembers nothing. The scope is a
     * RememberObserver, cancelled when the composition forgets it, as the runtime's canceller is.
     */
    @JvmStatic
    fun l(composer: s_2): Ta.A_2 = CompositionScope(createCompositionCoroutineScope(EmptyCoroutineContext, composer.real))

    /** A composition's coroutine scope, as the Ta.A_2 type lowered code casts it to. */
    class CompositionScope(private val scope: CoroutineScope) : Ta.A_2, RememberObserver {
        override val coroutineContext: CoroutineContext get() = scope.coroutineContext

        override fun onRemembered() {}

        override fun onForgotten() = scope.cancel(LeftCompositionCancellationException())

        override fun onAbandoned() = scope.cancel(LeftCompositionCancellationException())
    }

    /** The cancellation a composition's scope gets when it leaves the composition. */
    class LeftCompositionCancellationException : CancellationException("The coroutine scope left the composition")

    /** mutableStateOf(value) with the default structural-equality policy. */
    @JvmStatic
    fun r(value: Any?): c0_2 = c0_2(mutableStateOf(value))

    /** updateChangedFlags(flags): the runtime helper restart blocks use on their changed bits. */
    @JvmStatic
    fun y(flags: Int): Int {
        // Same arithmetic as the runtime's (Kotlin-internal) updateChangedFlags.
        val lowBitMask = 0x12492492 // 0b001_001_001_001_001_001_001_001_001_001_0
        val highBitMask = lowBitMask shl 1
        val lowBits = flags and lowBitMask
        val highBits = flags and highBitMask
        return (flags and (lowBitMask or highBitMask).inv()) or (lowBits or (highBits shr 1)) or ((lowBits shl 1) and highBits)
    }

    /** Updater.set(value, block) on the node being built: applies block(node, value) when inserting or when value changed. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun v(block: Function2<*, *, *>, composer: Any, value: Any?) {
        val c: Composer = s_2.realOf(composer)
        if (c.inserting || c.rememberedValue() != value) {
            c.updateRememberedValue(value)
            c.apply(value, block as Function2<Any?, Any?, Unit>)
        }
    }
}
