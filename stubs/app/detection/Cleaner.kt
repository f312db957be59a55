// Stand-in for ML Kit's Cleaner (invented name app.detection.Cleaner): a reference queue and the registered cleanables, drained by a daemon thread; ML Kit is not in the build.
package app.detection

import java.lang.ref.ReferenceQueue
import java.util.Collections

class Cleaner {
    /** Where the collector puts the phantom references of objects that became unreachable. */
    @JvmField
    val queue = ReferenceQueue<Any>()

    /** The registered cleanables not yet cleaned; each one removes itself when it runs. */
    @JvmField
    val references: MutableSet<Cleanable> = Collections.synchronizedSet(HashSet())
}
