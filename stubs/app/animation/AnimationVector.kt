// Stand-in for androidx.compose.animation.core.AnimationVector (invented name app.animation.AnimationVector): the real class.
package app.animation

typealias AnimationVector = androidx.compose.animation.core.AnimationVector
