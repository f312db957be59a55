// Stand-in for androidx.compose.foundation.lazy.layout.PrefetchScheduler (short name app.ui.composables.N_2): the real interface itself (an alias).
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package app.ui.composables

typealias N_2 = androidx.compose.foundation.lazy.layout.PrefetchScheduler
