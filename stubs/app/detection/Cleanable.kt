// Stand-in for ML Kit's Cleaner.Cleanable (invented name app.detection.Cleanable): a phantom reference that runs its cleanup action once; ML Kit is not in the build.
package app.detection

import java.lang.ref.PhantomReference
import java.lang.ref.ReferenceQueue

/** Runs [action] once [referent] is unreachable (when the cleaner thread takes it from [queue]), or on clean(). */
class Cleanable(
    referent: Any,
    queue: ReferenceQueue<Any>,
    private val references: MutableSet<Cleanable>,
    private val action: Runnable,
) : PhantomReference<Any>(referent, queue) {

    /** Runs the action the first time only: a cleanable that is no longer registered does nothing. */
    fun clean() {
        if (references.remove(this)) {
            clear()
            action.run()
        }
    }
}
