// Stand-in for Firebase datatransport's TransportScheduleCallback (kind selects the caller; all of them log a failed schedule); plain stand-in.
package schedule

import android.util.Log

class ScheduleCallback(private val kind: Int) {
    fun onSchedule(error: Exception?) {
        if (error != null) Log.w("TransportSchedule", "Event not scheduled (kind $kind): ${error.message}")
    }
}
