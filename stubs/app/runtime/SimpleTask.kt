// Stand-in for a merged library Runnable (invented name app.runtime.SimpleTask); kind 1 is the ML Kit Cleaner's own cleanup action, which has nothing to release.
package app.runtime

/** [kind] selects the merged role; kind 1 (the only one created) does nothing when run. */
class SimpleTask(@JvmField val kind: Int) : Runnable {
    override fun run() {
        // The cleaner registers itself with this action only so that its thread keeps running
        // while the cleaner is reachable; there is nothing to clean.
    }
}
