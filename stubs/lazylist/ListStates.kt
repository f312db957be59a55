// Stand-in for androidx.compose.foundation.lazy.LazyListStateKt (invented name lazylist.ListStates): rememberLazyListState().
package lazylist

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import runtime.Composer

object ListStates {
    @JvmStatic
    fun remember(composer: Composer): LazyListState = Composer.call(composer) { rememberLazyListState() }
}
