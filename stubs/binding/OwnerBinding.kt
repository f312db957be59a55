// Stand-in for a library object bound to its owner (weakly, so the owner can go away): plain holder.
package binding

import java.lang.ref.WeakReference

class OwnerBinding(owner: Any) {
    private val ref = WeakReference(owner)

    val owner: Any?
        get() = ref.get()
}
