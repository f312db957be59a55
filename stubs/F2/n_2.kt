// Stand-in for androidx.lifecycle.Lifecycle.Event (short name F2.n_2): an enum with the same constants, each mapped to the real event (Java code compares and receives it, so no typealias).
package F2

import androidx.lifecycle.Lifecycle

enum class n_2(@JvmField val event: Lifecycle.Event) {
    ON_CREATE(Lifecycle.Event.ON_CREATE),
    ON_START(Lifecycle.Event.ON_START),
    ON_RESUME(Lifecycle.Event.ON_RESUME),
    ON_PAUSE(Lifecycle.Event.ON_PAUSE),
    ON_STOP(Lifecycle.Event.ON_STOP),
    ON_DESTROY(Lifecycle.Event.ON_DESTROY),
    ON_ANY(Lifecycle.Event.ON_ANY);

    companion object {
        /** The constant standing for a real Lifecycle.Event. */
        @JvmStatic
        fun of(event: Lifecycle.Event): n_2 = valueOf(event.name)
    }
}
