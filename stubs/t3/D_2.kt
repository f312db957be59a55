// Stand-in for androidx.work.PeriodicWorkRequest.Builder (short name t3.D_2): fills a C3.o_2 work spec, then builds the real PeriodicWorkRequest from it.
package t3

import androidx.work.Constraints
import androidx.work.ListenableWorker
import androidx.work.PeriodicWorkRequest
import java.util.UUID
import java.util.concurrent.TimeUnit

class D_2(@JvmField val workerClass: Class<out ListenableWorker>) :
    U.l_2(C3.o_2(UUID.randomUUID().toString(), workerClass.name)) {

    override fun j(): D_2 = this

    /** The real request: repeat interval spec.h ms, flex spec.i ms, constraints spec.j. */
    override fun a(): PeriodicWorkRequest {
        val spec = c as C3.o_2
        val builder = PeriodicWorkRequest.Builder(
            workerClass,
            spec.h, TimeUnit.MILLISECONDS,
            spec.i, TimeUnit.MILLISECONDS,
        )
        val constraints = spec.j
        if (constraints is Constraints) {
            builder.setConstraints(constraints)
        }
        return builder.build()
    }
}
