// Stand-in for androidx.compose.runtime.Composer (short name K0.s_2, the ComposerImpl as lowered code sees it): wraps the real Composer and hands every call on to it.
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package K0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap

/**
 * The project mixes source-level @Composable code (which gets the real [Composer] from the Compose
 * compiler) with hand-lowered code that takes a `composer: K0.s_2`. The real Composer is a sealed
 * interface, so this class cannot implement it: it wraps one ([real]) and forwards each member the
 * lowered code calls, under the short names that code uses.
 */
class s_2(@JvmField val real: Composer) {

    /** startRestartGroup(key). The lowered code ignores the result; the wrapper itself is returned. */
    fun W(key: Int): s_2 {
        real.startRestartGroup(key)
        return this
    }

    /** endRestartGroup(): null when the scope is not used, else the scope whose `d` takes the restart block. */
    fun r(): w0_2? {
        val scope = real.endRestartGroup() ?: return null
        return w0_2(scope)
    }

    /** startReplaceGroup(key). */
    fun V(key: Int) = real.startReplaceGroup(key)

    /** ComposerImpl.end(isNode): end(true) closes a node (endNode), end(false) a group (endReplaceGroup). */
    fun p(isNode: Boolean) {
        if (isNode) real.endNode() else real.endReplaceGroup()
    }

    /**
     * shouldExecute(parametersChanged, flags); lowered code passes (dirty and 1, parametersChanged).
     * Runtime 1.7 has no shouldExecute on Composer: its compiler emits `parametersChanged || !skipping`,
     * which is what ComposerImpl.shouldExecute returns when it does not pause.
     */
    @Suppress("UNUSED_PARAMETER")
    fun N(flags: Int, parametersChanged: Boolean): Boolean = parametersChanged || !real.skipping

    /** skipToGroupEnd(). */
    fun Q() = real.skipToGroupEnd()

    /** rememberedValue(); the empty slot is Composer.Empty, i.e. K0.n_2.a. */
    fun K(): Any? = real.rememberedValue()

    /** updateRememberedValue(value). */
    fun f0(value: Any?) = real.updateRememberedValue(value)

    /** changedInstance(value). */
    fun h(value: Any?): Boolean = real.changedInstance(value)

    /** changed(Any?). */
    fun f(value: Any?): Boolean = real.changed(value)

    /** changed(Boolean). */
    fun g(value: Boolean): Boolean = real.changed(value)

    /** changed(Int). */
    fun d(value: Int): Boolean = real.changed(value)

    /** changed(Float). */
    fun e(value: Float): Boolean = real.changed(value)

    /** changed(Long). */
    fun i(value: Long): Boolean = real.changed(value)

    /**
     * consume(local). Takes a real [CompositionLocal] or a K0.c1_2 stand-in (e.g. H0.c0_2.a, material3's
     * colour scheme local, which reads the real local and wraps the value in a stand-in).
     */
    @Suppress("UNCHECKED_CAST")
    fun j(local: Any): Any? = when (local) {
        is c1_2 -> local.read(this)
        is CompositionLocal<*> -> real.consume(local as CompositionLocal<Any?>)
        else -> throw IllegalArgumentException("not a CompositionLocal: $local")
    }

    /** inserting. */
    val S: Boolean get() = real.inserting

    /** startDefaults(). */
    fun S() = real.startDefaults()

    /** defaultsInvalid. */
    fun x(): Boolean = real.defaultsInvalid

    /** endDefaults(). */
    fun q() = real.endDefaults()

    /** compoundKeyHash. */
    val T: Int get() = real.compoundKeyHash

    /** currentCompositionLocalMap. */
    fun l(): CompositionLocalMap = real.currentCompositionLocalMap

    /** startReusableNode(). */
    fun Y() = real.startReusableNode()

    /** createNode(factory). */
    fun <T> k(factory: () -> T) = real.createNode(factory)

    /** useNode(). */
    fun i0() = real.useNode()

    /** skipping. */
    fun B(): Boolean = real.skipping

    /** changeListWriter (private in ComposerImpl, read by reflection): b = its change list, e = implicitRootStart. */
    val M: ChangeListWriterRef get() = ChangeListWriterRef(reflect.Members.get(real, "changeListWriter")!!)

    /** reader: the SlotReader the composer reads groups from (private in ComposerImpl). */
    var G: J0_2
        get() = J0_2(reflect.Members.get(real, "reader")!!)
        set(value) = reflect.Members.set(real, "reader", value.real)

    /** nodeCountOverrides (private in ComposerImpl). */
    var o: Any?
        get() = reflect.Members.get(real, "nodeCountOverrides")
        set(value) = reflect.Members.set(real, "nodeCountOverrides", value)

    /** providerUpdates (private in ComposerImpl). */
    var v: Any?
        get() = reflect.Members.get(real, "providerUpdates")
        set(value) = reflect.Members.set(real, "providerUpdates", value)

    /** androidx.compose.runtime.changelist.ComposerChangeListWriter, as lowered code reads it. */
    class ChangeListWriterRef(@JvmField val real: Any) {
        /** changeList. */
        var b: L0.a_2
            get() = L0.a_2(reflect.Members.get(real, "changeList")!!)
            set(value) = reflect.Members.set(real, "changeList", value.real)

        /** implicitRootStart. */
        var e: Boolean
            get() = reflect.Members.get(real, "implicitRootStart") as Boolean
            set(value) = reflect.Members.set(real, "implicitRootStart", value)
    }

    companion object {
        /** The real Composer behind either a stand-in or a real composer. */
        @JvmStatic
        fun realOf(composer: Any?): Composer = when (composer) {
            is s_2 -> composer.real
            is runtime.Composer -> composer.real
            is Composer -> composer
            else -> throw IllegalArgumentException("not a composer: $composer")
        }

        /** A stand-in around either a stand-in or a real composer. */
        @JvmStatic
        fun of(composer: Any?): s_2 = when (composer) {
            is s_2 -> composer
            is Composer -> s_2(composer)
            else -> throw IllegalArgumentException("not a composer: $composer")
        }

        /**
         * Runs a @Composable block with an explicit real composer. A @Composable lambda is compiled to a
         * Function2<Composer, Int, R>, so calling it that way is what the Compose runtime itself does.
         * Stand-ins use this to hand lowered calls (composer passed by hand) on to real composables.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <R> call(composer: Any?, block: @Composable () -> R): R =
            (block as Function2<Composer, Int, R>).invoke(realOf(composer), 0)
    }
}
