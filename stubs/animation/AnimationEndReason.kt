// Stand-in for androidx.compose.animation.core.AnimationEndReason (invented name animation.AnimationEndReason): the real enum.
package animation

/** Why an animation ended (bounds reached or finished), as printed in AnimationResult. */
typealias AnimationEndReason = androidx.compose.animation.core.AnimationEndReason
