/*
 * Wraps two label lambdas and a mode, and renders a pair of buttons inside a Column.
 */
package app.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

class SheetContentLambda(
  private val primaryContent: () -> Unit,
  private val secondaryContent: () -> Unit,
  private val mode: Int
) {
  @Composable
  operator fun ColumnScope.invoke() {
    // Only mode 0 gives ConfirmationButtons; any other value, negatives included, falls to
    // ActionButtons.
    when (mode) {
      0 -> ConfirmationButtons(
        primaryLabel = primaryContent,
        secondaryLabel = secondaryContent
      )
      else -> ActionButtons(
        primaryLabel = primaryContent,
        secondaryLabel = secondaryContent
      )
    }
  }
}
