/*
 * Bundles several small platform hooks into one class. a() reads one value chosen by kind, first
 * calling get() on one holder and then casting what one accessor returns, narrowing some Long
 * results to Int. The companion maps a camera use case to a type constant and builds a c0_2 from
 * an owner. b and c inspect an SSLSocket's class. e chooses between two version lookups, and f
 * shortens stack traces whose frame runs repeat.
 */
package app.compat

import B.d_2

import C5.a_2

import F2.a0_2
import F2.c0_2
import F2.e0_2
import F2.j_2

import H4.c_2
import H4.e_2

import J.g_2

import K2.b_2

import Kb.l_2
import Kb.n_2

import R4.C_2

import android.content.Context

import com.google.android.gms.internal.measurement.R2_2
import com.google.android.gms.internal.measurement.S2_2
import com.google.android.gms.internal.measurement.T2_2
import com.google.android.gms.internal.measurement.U2_2
import com.google.android.gms.internal.measurement.Z3_2
import com.google.android.gms.internal.measurement.b4_2
import com.google.android.gms.internal.measurement.j3_2
import com.google.android.gms.internal.measurement.l3_2
import com.google.android.gms.internal.measurement.p3_2
import com.google.android.gms.internal.measurement.r3_2

import javax.net.ssl.SSLSocket

import camera2.S_2
import camera2.f0_2
import camera2.q0_2

@Suppress("ReplaceGetOrSet")
class PlatformCompat(@JvmField val kind: Int) : a_2, e_2, l_2, C_2 {

    // Returns the flag value selected by kind.
    override fun a(): Any? {
        // kind is fixed at construction, so an instance always reads the same value; any kind
        // outside 10..28 takes the else branch.
        when (kind) {
            10 -> {
                // Each branch discards the get() result and calls it before reading the value.
                S2_2.b.get()
                return U2_2.a.a() as Long
            }
            11 -> {
                Z3_2.b.get()
                return b4_2.e.a() as Boolean
            }
            12 -> {
                S2_2.b.get()
                // Kinds 12, 17, 24, 25 and 28 narrow a Long with toInt, which keeps only its low
                // 32 bits.
                return (U2_2.Q.a() as Long).toInt()
            }
            13 -> {
                j3_2.b.get()
                return l3_2.c.a() as Boolean
            }
            14 -> {
                p3_2.b.get()
                return r3_2.b.a() as Boolean
            }
            15 -> {
                R2_2.b.get()
                return T2_2.a.a() as Boolean
            }
            16 -> {
                Z3_2.b.get()
                return b4_2.f.a() as Boolean
            }
            17 -> {
                S2_2.b.get()
                return (U2_2.p.a() as Long).toInt()
            }
            18 -> {
                S2_2.b.get()
                return U2_2.N.a() as Long
            }
            19 -> {
                S2_2.b.get()
                return U2_2.x.a() as Long
            }
            20 -> {
                S2_2.b.get()
                return U2_2.C.a() as Long
            }
            21 -> {
                S2_2.b.get()
                return U2_2.k.a() as Long
            }
            22 -> {
                S2_2.b.get()
                return U2_2.D.a() as Long
            }
            23 -> {
                S2_2.b.get()
                return U2_2.e.a() as Long
            }
            24 -> {
                S2_2.b.get()
                return (U2_2.s.a() as Long).toInt()
            }
            25 -> {
                S2_2.b.get()
                return (U2_2.n.a() as Long).toInt()
            }
            26 -> {
                S2_2.b.get()
                // Kinds 26 and 27 may return null, which the String? cast allows.
                return U2_2.G.a() as String?
            }
            27 -> {
                S2_2.b.get()
                return U2_2.J.a() as String?
            }
            28 -> {
                S2_2.b.get()
                return (U2_2.t.a() as Long).toInt()
            }
            else -> {
                Z3_2.b.get()
                return b4_2.b.a() as Boolean
            }
        }
    }

    companion object {
        @JvmStatic
        fun getUseCaseType(useCase: q0_2): d_2 {
            // Checks run in order, so a use case matching several tests gets the first match, and
            // UNDEFINED comes only when none match.
            return when {
                useCase is f0_2 -> d_2.PREVIEW
                useCase is S_2 -> d_2.IMAGE_CAPTURE
                g_2.B(useCase) -> d_2.VIDEO_CAPTURE
                useCase is R.d_2 -> d_2.STREAM_SHARING
                else -> d_2.UNDEFINED
            }
        }

        @JvmStatic
        fun createFactory(
            owner: e0_2,
            factory: a0_2 = if (owner is j_2) owner.e()
                             else b_2.a
        ): c0_2 {
            // The default factory and the extras come from the owner only when it is a j_2,
            // otherwise from fixed defaults; a caller-given factory does not change how extras are
            // chosen.
            val extras = if (owner is j_2) owner.f()
                         else I2.a_2.b
            return c0_2(owner.h(), factory, extras)
        }
    }

    override fun b(socket: SSLSocket): Boolean {
        // True only for classes under the Conscrypt package bundled in Google Play services.
        return socket.javaClass.name.startsWith("com.google.android.gms.org.conscrypt.")
    }

    // Walks up the socket's class hierarchy to OpenSSLSocketImpl.
    @Throws(NoSuchMethodException::class)
    override fun c(socket: SSLSocket): n_2 {
        // Matching is by simple name only, so a class named OpenSSLSocketImpl in any package ends
        // the walk.
        var clazz: Class<*> = socket.javaClass
        val socketClass = clazz
        while (clazz.simpleName != "OpenSSLSocketImpl") {
            // Running past Object yields a null superclass, which throws and names the socket's
            // starting type.
            clazz = clazz.superclass
                    ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $socketClass")
        }
        return Kb.e_2(clazz)
    }

    // Takes the remote version when there is one, else the local one.
    override fun e(context: Context, moduleId: String, versions: c_2): H4.d_2 {
        val selection = H4.d_2()
        // The g lookup wins when nonzero and sets c to 1; otherwise the e result goes into a and
        // sets c to -1. Example: g gives 0 and e gives 3, so the result is a=3, b=0, c=-1.
        selection.b = versions.g(context, moduleId, true)
        if (selection.b != 0) {
            selection.c = 1
            return selection
        }
        selection.a = versions.e(context, moduleId)
        if (selection.a != 0) {
            selection.c = -1
            return selection
        }
        // When both lookups return 0, c keeps the value it had at construction.
        return selection
    }

    // Removes repeated runs of frames from the stack trace.
    @Suppress("UNCHECKED_CAST")
    override fun f(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
        // Maps each frame to the index where it was last seen, so a repeated frame gives the
        // length of the run between its two sightings.
        val buffer = mutableMapOf<StackTraceElement, Int>()
        var reduced = arrayOfNulls<StackTraceElement>(stackTrace.size)
        var j = 0
        var repeat = 1
        var i = 0
        while (i < stackTrace.size) {
            val stackTraceElement = stackTrace[i]
            val itrFor = buffer[stackTraceElement]
            var next = i
            if (itrFor != null) {
                // Example: frames A,B,A,… give itrFor 0 at i 2, so the run length is 2.
                val reductionSize = i - itrFor

                // A candidate run is compared only if it fits before the end of the array.
                if (i + reductionSize <= stackTrace.size) {
                    var equal = true

                    (0 until reductionSize).forEach { offset ->
                        if (stackTrace[itrFor + offset] != stackTrace[i + offset]) {
                            equal = false
                            return@forEach
                        }
                    }

                    if (equal) {
                        // A run is kept at most ten times, the first copy plus nine repeats.
                        // Example: A,B repeated 12 times (24 frames) leaves 20 frames.
                        if (repeat < 10) {
                            val copyLen = i - itrFor
                            System.arraycopy(stackTrace, i, reduced, j, copyLen)
                            j += copyLen
                            repeat += 1
                        }
                        // Together with i = next + 1, this moves i past the whole matched run.
                        next = i + (i - itrFor - 1)
                    } else {
                        reduced[j] = stackTrace[i]
                        ++j
                        repeat = 1
                    }
                } else {
                    reduced[j] = stackTrace[i]
                    ++j
                    repeat = 1
                }
            } else {
                reduced[j] = stackTrace[i]
                ++j
                repeat = 1
            }
            // The entry is updated even for skipped repeats, so each run is compared with the one
            // just before it.
            buffer[stackTraceElement] = i
            i = next + 1
        }

        val resultList = arrayOfNulls<StackTraceElement>(j)
        System.arraycopy(reduced, 0, resultList, 0, j)
        // When nothing was dropped, including for an empty trace, the input array itself is
        // returned.
        return if (j < stackTrace.size) resultList as Array<StackTraceElement>
                 else stackTrace
    }
}
