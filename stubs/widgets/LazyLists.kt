// Stand-in for androidx.compose.foundation.lazy.LazyDslKt (invented name widgets.LazyLists): LazyRow and LazyColumn, handed on to the real ones.
package widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.ui.Modifier
import runtime.Composer

object LazyLists {
    /** LazyRow(modifier, state, contentPadding, horizontalArrangement, …, content); the rest at their defaults. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun row(
        modifier: Modifier?, state: LazyListState, contentPadding: PaddingValues, arrangement: Arrangement.Horizontal,
        verticalAlignment: Any?, flingBehavior: Any?, reverseLayout: Boolean, overscroll: Any?,
        content: (LazyListScope) -> Unit, composer: Composer, changed: Int,
    ) {
        Composer.call(composer) {
            LazyRow(modifier ?: Modifier, state, contentPadding, horizontalArrangement = arrangement) { content(this) }
        }
    }

    /** LazyColumn(modifier, state, contentPadding, …, content); the rest at their defaults. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun column(
        modifier: Modifier?, state: LazyListState, contentPadding: PaddingValues, arrangement: Any?,
        horizontalAlignment: Any?, flingBehavior: Any?, reverseLayout: Boolean, overscroll: Any?,
        content: (LazyListScope) -> Unit, composer: Composer, changed: Int, defaults: Int,
    ) {
        Composer.call(composer) {
            LazyColumn(modifier ?: Modifier, state, contentPadding) { content(this) }
        }
    }
}
