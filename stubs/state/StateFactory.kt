// Stand-in for a library factory of a mutable boolean state: an AtomicBoolean.
package state

import java.util.concurrent.atomic.AtomicBoolean

object StateFactory {
    @JvmStatic
    fun create(initial: Boolean): AtomicBoolean = AtomicBoolean(initial)
}
