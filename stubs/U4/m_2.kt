// Stand-in for Play services' completion-listener entry (zzj, short name U4.m_2): runs an OnCompleteListener on its executor once the task is complete; plain stand-in.
package U4

import java.util.concurrent.Executor

class m_2(private val executor: Executor, private val listener: d_2) : o_2.Entry {
    override fun deliver(task: o_2) {
        executor.execute { listener.i(task) }
    }
}
