// Stand-in for Crashlytics' worker task that logs a non-fatal (short name p.h_2; `h_2(core, 10, throwable)` = the core's logException task): hands the throwable on to FirebaseCrashlytics.recordException.
package p

import p5.c_2

class h_2(private val core: c_2.Core, @Suppress("unused") private val kind: Int, private val throwable: Throwable) : Runnable {
    override fun run() {
        core.crashlytics.recordException(throwable)
    }
}
