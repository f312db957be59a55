// Stand-in for androidx.compose.animation.AnimatedContentScope (short name a0.l_2): the real interface (an alias).
package a0

typealias l_2 = androidx.compose.animation.AnimatedContentScope
