/*
 * Renders one nullable string as a composable, styled by an integer code fixed at construction.
 * Codes 0 and 1 draw nothing for null, while every other code always draws and shows null as an
 * empty string.
 */
package app.ui.dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.SectionHeader

/**
 * Shows [text] in one of several styles, selected by [kind].
 */
class TextContent(
    private val text: String?,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        // The code is matched exactly, and values outside 0 to 5 fall through to the last branch.
        when (kind) {
            0 -> {
                // A null string skips the Text call entirely, so this branch takes up no space.
                if (text != null) {
                    Text(
                        text = text,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }

            1 -> {
                if (text != null) {
                    Text(
                        text = text,
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }

            2 -> {
                Text(
                    text = text.orEmpty(),
                    modifier = Modifier.padding(16.dp),
                    color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            // This looks the same as kind 2 but adds the "error_message" test tag, so the node can
            // be found by that tag.
            3 -> {
                Text(
                    text = text.orEmpty(),
                    modifier = Modifier.padding(16.dp).testTag("error_message"),
                    color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            // This hands off to the shared section header, which receives an empty string when the
            // text is null.
            4 -> {
                SectionHeader(text.orEmpty())
            }

            5 -> {
                Text(text = text.orEmpty(), fontWeight = FontWeight.Bold)
            }

            else -> {
                // Any unlisted code, such as 6 or -1, gets the centered error style of kind 2
                // without a test tag.
                Text(
                    text = text.orEmpty(),
                    modifier = Modifier.padding(16.dp),
                    color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}
