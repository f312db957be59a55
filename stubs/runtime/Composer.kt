// Stand-in for androidx.compose.runtime.Composer (invented name runtime.Composer, as the charge screen's lowered code sees it): wraps the real Composer and hands every call on to it.
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope

/**
 * The real Composer is a sealed interface, so this wraps one ([real]) and forwards the members the
 * lowered code calls, under the names that code uses.
 */
class Composer(@JvmField val real: androidx.compose.runtime.Composer) {

    fun startRestartGroup(key: Int) {
        real.startRestartGroup(key)
    }

    /** endRestartGroup(): null when nothing read inside can invalidate the group. */
    fun endRestartGroup(): RestartScope? = real.endRestartGroup()?.let { RestartScope(it) }

    fun startReplaceGroup(key: Int) = real.startReplaceGroup(key)

    /** end(isNode): end(true) closes a node, end(false) a replace group. */
    fun endGroup(isNode: Boolean) {
        if (isNode) real.endNode() else real.endReplaceGroup()
    }

    /** shouldExecute(flags, parametersChanged): runtime 1.7 emits `parametersChanged || !skipping`. */
    @Suppress("UNUSED_PARAMETER")
    fun shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = parametersChanged || !real.skipping

    fun skipToGroupEnd() = real.skipToGroupEnd()

    /** end(isNode), as app.screen's lowered code names endGroup. */
    fun end(isNode: Boolean) = endGroup(isNode)

    fun rememberedValue(): Any? = real.rememberedValue()

    fun updateRememberedValue(value: Any?) = real.updateRememberedValue(value)

    fun changed(value: Any?): Boolean = real.changed(value)

    fun changedInstance(value: Any?): Boolean = real.changedInstance(value)

    fun changedInt(value: Int): Boolean = real.changed(value)

    fun changedBoolean(value: Boolean): Boolean = real.changed(value)

    /** consume(local): a real CompositionLocal, or a stand-in local that reads its value through this composer. */
    @Suppress("UNCHECKED_CAST")
    fun consume(local: Any): Any? = when (local) {
        is Local<*> -> local.read(this)
        is CompositionLocal<*> -> real.consume(local as CompositionLocal<Any?>)
        else -> throw IllegalArgumentException("not a CompositionLocal: $local")
    }

    val inserting: Boolean get() = real.inserting

    val compoundKeyHash: Int get() = real.compoundKeyHash

    fun currentLocalMap(): CompositionLocalMap = real.currentCompositionLocalMap

    /** currentLocalMap and compoundKeyHash under the names app.screen's lowered code uses. */
    fun currentCompositionLocalMap(): CompositionLocalMap = real.currentCompositionLocalMap

    val compositeKeyHash: Int get() = real.compoundKeyHash

    fun startReusableNode() = real.startReusableNode()

    fun <T> createNode(factory: () -> T) = real.createNode(factory)

    fun useNode() = real.useNode()

    /** A CompositionLocal as the lowered code reads it: the value comes through the composer. */
    fun interface Local<T> {
        fun read(composer: Composer): T
    }

    /** The scope endRestartGroup returns; setting [block] hands the restart on to updateScope. */
    class RestartScope(private val real: ScopeUpdateScope) {
        var block: Function2<*, *, *>? = null
            set(value) {
                field = value
                if (value != null) {
                    @Suppress("UNCHECKED_CAST")
                    val restart = value as Function2<Any?, Any?, Any?>
                    real.updateScope { composer, changed -> restart.invoke(composer, changed) }
                }
            }
    }

    companion object {
        /** A stand-in around a real composer (or the stand-in itself). */
        @JvmStatic
        fun of(composer: Any?): Composer = when (composer) {
            is Composer -> composer
            is androidx.compose.runtime.Composer -> Composer(composer)
            is K0.s_2 -> Composer(composer.real)
            else -> throw IllegalArgumentException("not a composer: $composer")
        }

        /** Runs a @Composable block with the composer passed by hand, as the runtime itself calls one. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <R> call(composer: Any?, block: @Composable () -> R): R =
            (block as Function2<androidx.compose.runtime.Composer, Int, R>).invoke(of(composer).real, 0)
    }
}
