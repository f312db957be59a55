/*
 * The companion exposes four shared instances: b, c, d and e carry 0 to 3. Each one asks the
 * container for the Executor registered under an r_2 key, built from one qualifier class paired
 * with Executor::class.java. The key is rebuilt on every call to f, and the result of C_2.q is
 * returned as Any.
 */
package S5

import Ta.C_2
import m5.b_2
import m5.c_2
import n5.d_2
import n5.r_2
import app.tasks.Z_2
import java.util.concurrent.Executor

/**
 * Resolves the [Executor] bound under the qualifier selected by [a] and converts it with [C_2.q].
 */
class a_2(@JvmField val a: Int) : d_2<Any> {

    override fun f(container: Z_2): Any {
        return when (a) {
            0 -> {
                val executor = container.c(r_2(m5.a_2::class.java, Executor::class.java))
                // The cast fails with an exception if the container hands back something that is
                // not an Executor.
                C_2.q(executor as Executor)
            }
            1 -> {
                val executor = container.c(r_2(c_2::class.java, Executor::class.java))
                C_2.q(executor as Executor)
            }
            2 -> {
                val executor = container.c(r_2(b_2::class.java, Executor::class.java))
                C_2.q(executor as Executor)
            }
            else -> {
                val executor = container.c(r_2(m5.d_2::class.java, Executor::class.java))
                C_2.q(executor as Executor)
            }
        }
    }

    companion object {
        @JvmField
        val b: a_2 = a_2(0)

        @JvmField
        val c: a_2 = a_2(1)

        @JvmField
        val d: a_2 = a_2(2)

        @JvmField
        val e: a_2 = a_2(3)
    }
}
