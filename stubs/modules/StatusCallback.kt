// Stand-in for Play services' IStatusCallback stub: a binder the remote side calls back with the outcome, which completes the task; plain stand-in.
package modules

import android.os.Binder
import android.os.Parcel
import tasks.TaskSource

class StatusCallback(private val taskSource: TaskSource, private val kind: Int) : Binder() {
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code != 1) return super.onTransact(code, data, reply, flags)
        // The outcome parcel carries the status code first; 0 is success.
        val statusCode = data.readInt()
        taskSource.task.trySetResult(statusCode == 0)
        return true
    }
}
