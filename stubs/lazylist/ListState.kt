// Stand-in for androidx.compose.foundation.lazy.LazyListState (invented name lazylist.ListState): the real class itself.
package lazylist

typealias ListState = androidx.compose.foundation.lazy.LazyListState
