// Stand-in for Compose animation's AnimatedContentTransitionScope (receiver of an AnimatedContent transitionSpec): the real type.
package transitions

import androidx.compose.animation.AnimatedContentTransitionScope

typealias ContentScope = AnimatedContentTransitionScope<*>
