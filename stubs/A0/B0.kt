// Stand-in for an R8-merged Coil lambda class (short name A0.B0): kind 16 is ComponentRegistry.Builder.add(factory, type)'s lazy `{ listOf(factory to type) }`.
package A0

import kotlin.reflect.KClass

class B0(@JvmField val a: Any?, @JvmField val b: Int, @JvmField val c: Any?) : Function0<Any?> {
    override fun invoke(): Any? = when (b) {
        // The lazy fetcher-factory entry: a is the Fetcher.Factory, c the KClass it handles.
        16 -> listOf(Pair(a, c as KClass<*>))
        else -> throw IllegalStateException("A0.B0: unknown kind $b")
    }
}
