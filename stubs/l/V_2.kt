// Stand-in for androidx.work.Configuration.Builder (short name l.V_2): collects the worker factory, builds the real Configuration.
package l

import androidx.work.Configuration
import androidx.work.WorkerFactory

class V_2(@JvmField val kind: Int, @JvmField val flag: Boolean) {
    /** setWorkerFactory(). */
    @JvmField
    var b: WorkerFactory? = null

    /** The real Configuration. */
    fun build(): Configuration {
        val builder = Configuration.Builder()
        b?.let { builder.setWorkerFactory(it) }
        return builder.build()
    }
}
