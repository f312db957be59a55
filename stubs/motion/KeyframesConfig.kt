// Stand-in for Compose animation-core's KeyframesSpec.KeyframesSpecConfig<Float> (the keyframes { } block): wraps the real config.
package motion

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.LinearEasing

class KeyframesConfig(private val config: KeyframesSpec.KeyframesSpecConfig<Float>) {

    var durationMillis: Int
        get() = config.durationMillis
        set(value) {
            config.durationMillis = value
        }

    /** Adds a keyframe reaching [value] at [timeStamp] ms (`value at timeStamp`). */
    fun at(value: Float, timeStamp: Int): Keyframe = Keyframe(with(config) { value at timeStamp })

    inner class Keyframe(private val entity: KeyframesSpec.KeyframeEntity<Float>) {
        /** Easing of the stretch that starts at this keyframe (`entity using easing`). */
        var easing: Easing = LinearEasing
            set(value) {
                field = value
                with(config) { entity using value }
            }
    }
}
