// Stand-in for androidx.work.impl.WorkContinuationImpl (short name u3.l_2): builds the real continuation; b() = enqueue().
package u3

import androidx.work.ExistingWorkPolicy
import androidx.work.Operation
import androidx.work.WorkRequest
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl

/**
 * policy is the ExistingWorkPolicy as R8 unboxes enums: ordinal + 1 (so 2 = KEEP, the policy
 * enqueueUniquePeriodicWork uses for ExistingPeriodicWorkPolicy.KEEP).
 */
class l_2(workManager: WorkManagerImpl, name: String, policy: Int, work: List<WorkRequest>) {
    @JvmField
    val continuation = WorkContinuationImpl(workManager, name, ExistingWorkPolicy.entries[policy - 1], work)

    /** enqueue(). */
    fun b(): Operation = continuation.enqueue()
}
