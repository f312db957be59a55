// Stand-in for the FlowRow of a later Compose foundation than the build's 1.7.6 (with itemVerticalAlignment), as the merged restart in ReceiptScreenLambda kind 2 calls it: handed on to 1.7.6's FlowRow, each item at the row's top, as 1.7.6 lays them out.
package app.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@OptIn(ExperimentalLayoutApi::class)
@Suppress("UNUSED_PARAMETER")
@Composable
fun FlowRow(
    modifier: Modifier,
    horizontalArrangement: Arrangement.Horizontal,
    verticalArrangement: Arrangement.Vertical,
    itemVerticalAlignment: Alignment.Vertical,
    maxItemsInEachRow: Int,
    maxLines: Int,
    content: @Composable FlowRowScope.() -> Unit,
) = androidx.compose.foundation.layout.FlowRow(modifier, horizontalArrangement, verticalArrangement, maxItemsInEachRow, maxLines, content = content)
