// Stand-in for a library boolean flag bound to its owner: plain holder.
package state

import java.util.concurrent.atomic.AtomicBoolean

class FlagState(@JvmField val owner: Any, initial: Boolean) {
    @JvmField
    val flag = AtomicBoolean(initial)
}
