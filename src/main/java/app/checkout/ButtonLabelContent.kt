/*
 * Renders a bold label chosen from three string resources: one without arguments when the shared
 * counter state is zero, otherwise one formatted with count, picked by selected.
 */
package app.checkout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

internal class ButtonLabelContent(val selected: Boolean, val count: Int, val countState: MutableIntState) {
        @Composable
      fun invoke(p1: RowScope) {
        Text(
                    text = if (countState.intValue == 0) {
                        stringResource(2131755254)
                    } else if (selected) {
                        stringResource(2131755259, count)
                    } else {
                        stringResource(2131755251, count)
                    },
                    fontWeight = FontWeight.Bold
                )
      }
}
