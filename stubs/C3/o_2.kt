// Stand-in for androidx.work.impl.model.WorkSpec (short name C3.o_2): the fields a work request builder fills in (interval h, flex i, constraints j); t3.D_2 builds the real request from them.
package C3

import androidx.work.Constraints
import androidx.work.Logger

class o_2(
    /** id (the work request's UUID string). */
    @JvmField val id: String,
    /** workerClassName. */
    @JvmField val workerClassName: String,
) {
    /** intervalDuration in ms (0 = one-time work). */
    @JvmField var h: Long = 0L

    /** flexDuration in ms. */
    @JvmField var i: Long = 0L

    /** constraints (an androidx.work.Constraints). */
    @JvmField var j: Any? = Constraints.NONE

    companion object {
        /** TAG: WorkManager's log tag for work specs ("WM-WorkSpec"). */
        @JvmField
        val y: String = Logger.tagWithPrefix("WorkSpec")
    }
}
