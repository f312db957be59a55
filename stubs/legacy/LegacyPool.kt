// Stand-in for the pre-API 28 object pool a library keeps (8 slots): androidx.core's SimplePool behind a lock.
package legacy

import androidx.core.util.Pools

class LegacyPool(maxPoolSize: Int) : Pools.Pool<Any> {
    private val pool = Pools.SimplePool<Any>(maxPoolSize)

    @Synchronized
    override fun acquire(): Any? = pool.acquire()

    @Synchronized
    override fun release(instance: Any): Boolean = pool.release(instance)
}
