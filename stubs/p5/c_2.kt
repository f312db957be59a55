// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics as lowered code uses it (short name p5.c_2): a() = getInstance(), b = setCustomKey, `a.o.a.a(runnable)` = the core's common worker; hands on to com.google.firebase.crashlytics.FirebaseCrashlytics.
package p5

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class c_2 private constructor(@JvmField val real: FirebaseCrashlytics) {

    /** The Crashlytics core (CrashlyticsCore): records exceptions on its workers. */
    @JvmField
    val a = Core(real)

    /** setCustomKey(key, value). */
    fun b(key: String, value: String) = real.setCustomKey(key, value)

    class Core(@JvmField val crashlytics: FirebaseCrashlytics) {
        /** The core's workers (CrashlyticsWorkers): `o.a` is the common worker. */
        @JvmField
        val o = Workers()
    }

    class Workers {
        /** common worker. */
        @JvmField
        val a = Worker()
    }

    /** A single background worker (CrashlyticsWorker): submit = a(runnable). */
    class Worker {
        fun a(task: Runnable) {
            executor.execute(task)
        }
    }

    companion object {
        private val executor: ExecutorService = Executors.newSingleThreadExecutor { r ->
            Thread(r, "crashlytics-common-worker").apply { isDaemon = true }
        }

        private val instance: c_2 by lazy { c_2(FirebaseCrashlytics.getInstance()) }

        /** getInstance(). */
        @JvmStatic
        fun a(): c_2 = instance
    }
}
