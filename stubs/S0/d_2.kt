// Stand-in for androidx.compose.runtime.internal.ComposableLambdaImpl (short name S0.d_2): holds a real ComposableLambda (composableLambdaInstance) whose block runs the project's content object.
package S0

import K0.s_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap

/**
 * `d_2(content, tracked, key)` = ComposableLambdaImpl(key, tracked, block). [real] is the real
 * ComposableLambda (restart group, recomposition scope tracking), built around a [Block] that calls
 * the project's content object. The content objects come in three shapes and the block handles each:
 *  - a class with a source-level `@Composable operator fun invoke(...)` (compiled as
 *    `invoke(..., Composer, int)`): called by reflection with the real composer;
 *  - a function object (Ha.e_2 / Ha.f_2 or a plain Kotlin FunctionN) whose invoke(…, composer, changed)
 *    casts the composer either to K0.s_2 (hand-lowered code) or to the real Composer: the block passes
 *    a K0.s_2 wrapper to Ha.* objects and the real composer to others, and if the object's own invoke
 *    rejects that with a ClassCastException it retries with the other kind and remembers the choice
 *    for the class;
 *  - another d_2: its real lambda is called.
 *
 * The d_2 itself is also a function object (composer, changed) / (p1, composer, changed) / ... so that
 * lowered code can invoke it with a K0.s_2 and real APIs (via [real]) with the real composer.
 */
class d_2 private constructor(@JvmField val real: ComposableLambda, @JvmField internal val block: Block?) :
    Ha.e_2, Ha.f_2, Function4<Any?, Any?, Any?, Any?, Any?>, Function5<Any?, Any?, Any?, Any?, Any?, Any?> {

    constructor(content: Any, tracked: Boolean, key: Int) : this(Block(content), tracked, key)

    private constructor(block: Block, tracked: Boolean, key: Int) : this(composableLambdaInstance(key, tracked, block), block)

    /** Wraps a real ComposableLambda (e.g. from rememberComposableLambda). */
    constructor(real: ComposableLambda) : this(real, null)

    override fun invoke(p1: Any?, p2: Any?): Any? = real.invoke(s_2.realOf(p1), p2 as Int)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = real.invoke(p1, s_2.realOf(p2), p3 as Int)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = real.invoke(p1, p2, s_2.realOf(p3), p4 as Int)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any? =
        real.invoke(p1, p2, p3, s_2.realOf(p4), p5 as Int)

    /** The block a real ComposableLambdaImpl calls: (params..., Composer, changed). */
    class Block(@JvmField val content: Any) : kotlin.jvm.internal.FunctionBase<Any?>,
        Function2<Any?, Any?, Any?>, Function3<Any?, Any?, Any?, Any?>, Function4<Any?, Any?, Any?, Any?, Any?>,
        Function5<Any?, Any?, Any?, Any?, Any?, Any?>, Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?> {

        /**
         * The arity of the content (its params + composer + changed). The runtime checks a cast to a
         * function type by this, so a block reports the one arity its content is called with.
         */
        override val arity: Int by lazy { arityOf(content) }

        override fun invoke(c: Any?, changed: Any?): Any? = call(content, arrayOf(), c as Composer, changed as Int)
        override fun invoke(p1: Any?, c: Any?, changed: Any?): Any? = call(content, arrayOf(p1), c as Composer, changed as Int)
        override fun invoke(p1: Any?, p2: Any?, c: Any?, changed: Any?): Any? =
            call(content, arrayOf(p1, p2), c as Composer, changed as Int)
        override fun invoke(p1: Any?, p2: Any?, p3: Any?, c: Any?, changed: Any?): Any? =
            call(content, arrayOf(p1, p2, p3), c as Composer, changed as Int)
        override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, c: Any?, changed: Any?): Any? =
            call(content, arrayOf(p1, p2, p3, p4), c as Composer, changed as Int)

        // Equal blocks (same content) do not invalidate the lambda when rememberComposableLambda updates it.
        override fun equals(other: Any?): Boolean = other is Block && other.content == content
        override fun hashCode(): Int = content.hashCode()
    }

    companion object {
        /** Per content class: true = its invoke wants K0.s_2, false = the real Composer. */
        private val wantsStub = ConcurrentHashMap<Class<*>, Boolean>()

        /** Per content class: its compiled @Composable invoke(..., Composer, int), if it has one. */
        private val composableInvoke = ConcurrentHashMap<Class<*>, Any>()
        private val NONE = Any()

        private fun arity(f: Any): Int = when (f) {
            is Function6<*, *, *, *, *, *, *> -> 6
            is Function5<*, *, *, *, *, *> -> 5
            is Function4<*, *, *, *, *> -> 4
            is Function3<*, *, *, *> -> 3
            is Function2<*, *, *> -> 2
            else -> -1
        }

        /** The arity a content object is invoked with: its own function arity, or its @Composable invoke's. */
        internal fun arityOf(content: Any): Int = when {
            content is d_2 -> content.block?.arity ?: 2
            arity(content) > 0 -> arity(content)
            else -> composableMethod(content.javaClass)?.parameterCount ?: 2
        }

        private fun composableMethod(cls: Class<*>): Method? {
            val found = composableInvoke.getOrPut(cls) {
                cls.methods.filter { m ->
                    val t = m.parameterTypes
                    m.name == "invoke" && t.size >= 2 && t[t.size - 2] == Composer::class.java &&
                        t[t.size - 1] == Int::class.javaPrimitiveType
                }.minByOrNull { it.parameterCount } ?: NONE
            }
            return found as? Method
        }

        @Suppress("UNCHECKED_CAST")
        private fun invokeN(f: Any, n: Int, params: Array<out Any?>, composer: Any, changed: Int): Any? {
            // Fit the params to the object's arity: extra trailing params are dropped, missing ones are null.
            val p = arrayOfNulls<Any?>(n - 2)
            for (i in p.indices) p[i] = if (i < params.size) params[i] else null
            return when (n) {
                2 -> (f as Function2<Any?, Any?, Any?>).invoke(composer, changed)
                3 -> (f as Function3<Any?, Any?, Any?, Any?>).invoke(p[0], composer, changed)
                4 -> (f as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(p[0], p[1], composer, changed)
                5 -> (f as Function5<Any?, Any?, Any?, Any?, Any?, Any?>).invoke(p[0], p[1], p[2], composer, changed)
                6 -> (f as Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>).invoke(p[0], p[1], p[2], p[3], composer, changed)
                else -> throw IllegalArgumentException("unsupported arity $n")
            }
        }

        /** True when [e] is a ClassCastException thrown by [content]'s own invoke (its composer cast). */
        private fun thrownByOwnInvoke(e: ClassCastException, content: Any): Boolean {
            val top = e.stackTrace.firstOrNull() ?: return false
            return top.className == content.javaClass.name && top.methodName == "invoke"
        }

        /** Runs a content object with the given params and the real composer. */
        @JvmStatic
        fun call(content: Any, params: Array<out Any?>, composer: Composer, changed: Int): Any? {
            if (content is d_2) return invokeN(content.real, params.size + 2, params, composer, changed)
            val cls = content.javaClass
            val n = arity(content)
            if (n < 0) {
                val m = composableMethod(cls)
                    ?: throw IllegalArgumentException("${cls.name} is neither a function nor has a @Composable invoke")
                val k = m.parameterCount - 2
                val args = arrayOfNulls<Any?>(m.parameterCount)
                for (i in 0 until k) args[i] = if (i < params.size) params[i] else null
                args[k] = composer
                // The lambda's changed bits tell of its own params and of itself (sameBits for the
                // remembered lambda), and the invoke would read the latter as "`this` is the same" and
                // skip a new content object: only the force bit goes on, the invoke compares the rest.
                args[k + 1] = changed and 1
                try {
                    return m.invoke(content, *args)
                } catch (e: InvocationTargetException) {
                    throw e.targetException
                }
            }
            val known = wantsStub[cls]
            if (known != null) return invokeN(content, n, params, if (known) s_2(composer) else composer, changed)
            val firstStub = content is Ha.e_2 || content is Ha.f_2 || content is Ha.a_2 || content is Ha.c_2
            try {
                val r = invokeN(content, n, params, if (firstStub) s_2(composer) else composer, changed)
                wantsStub[cls] = firstStub
                return r
            } catch (e: ClassCastException) {
                if (!thrownByOwnInvoke(e, content)) throw e
            }
            val r = invokeN(content, n, params, if (firstStub) composer else s_2(composer), changed)
            wantsStub[cls] = !firstStub
            return r
        }

        /**
         * A cast that the runtime does not check: Kotlin checks a cast to a function type by the
         * object's first FunctionN interface, which a ComposableLambda (a Function2..Function21) fails
         * for every arity but 2.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> uncheckedCast(value: Any): T = value as T

        /**
         * A slot argument of a lowered call (d_2, a Kotlin @Composable lambda, the charge screen's
         * lambdas.ComposableBlock, other content object or null) as a real @Composable () -> Unit.
         */
        @JvmStatic
        fun slot0(content: Any?): (@Composable () -> Unit)? = when (content) {
            null -> null
            is d_2 -> uncheckedCast(content.real)
            is ComposableLambda -> uncheckedCast(content)
            is lambdas.ComposableBlock -> content.content
            else -> uncheckedCast(d_2(content, true, content.javaClass.name.hashCode()).real)
        }

        /** A slot argument as a real @Composable (P) -> Unit. */
        @JvmStatic
        fun <P> slot1(content: Any?): (@Composable (P) -> Unit)? = when (content) {
            null -> null
            is d_2 -> uncheckedCast(content.real)
            is ComposableLambda -> uncheckedCast(content)
            else -> uncheckedCast(d_2(content, true, content.javaClass.name.hashCode()).real)
        }
    }
}
