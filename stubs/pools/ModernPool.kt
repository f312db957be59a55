// Stand-in for the API 28+ object pool a library keeps (8 slots): androidx.core's SynchronizedPool.
package pools

import androidx.core.util.Pools

class ModernPool(maxPoolSize: Int) : Pools.SynchronizedPool<Any>(maxPoolSize)
