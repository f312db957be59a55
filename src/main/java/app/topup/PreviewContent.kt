/*
 * A composable function object whose invoke draws one of several fixed contents, chosen by the
 * index given at construction. Index 0 shows a progress spinner, a spacer and a label; most other
 * indices show one string resource, and unknown indices fall back to a default label. The three
 * arguments are never read.
 */
package app.topup

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.c_2
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

// Button contents selected by index; 4 to 6 are callbacks that ignore their arguments.
class PreviewContent(val index: Int) : @Composable (Any?, Any?, Any?) -> Any {
    /**
     * Must run inside composition, because it reads the theme and string resources.
     */
    @Composable
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any =
        when (index) {
            // Loading state: the spinner is emitted first, then the gap and the label.
            0 -> {
                CircularProgressIndicator(
                    modifier = c_2.h(Modifier, 20f),
                    color = MaterialTheme.colorScheme.onPrimary,
                    strokeWidth = 2.dp,
                )
                Spacer(c_2.h(Modifier, 12f))
                Text(stringResource(2131755740))
            }
            1 -> Text(stringResource(2131755730))
            2 -> Text(stringResource(2131755751))
            3 -> Text(stringResource(2131755726))
            // Emits nothing; the branch yields Unit.
            4 -> {}
            5 -> {}
            6 -> {}
            // Indices 7 and 8 show the same label, as do 12 and 13.
            7 -> Text(stringResource(2131755219))
            8 -> Text(stringResource(2131755219))
            9 -> Text(stringResource(2131755494))
            10 -> Text(stringResource(2131755497))
            11 -> Text(stringResource(2131755510))
            12 -> Text(stringResource(2131755507))
            13 -> Text(stringResource(2131755507))
            14 -> Text(stringResource(2131755502))
            15 -> Text(stringResource(2131755519))
            16 -> Text(stringResource(2131755521))
            else -> Text(stringResource(2131755501))
        }
}
