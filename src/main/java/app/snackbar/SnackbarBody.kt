/*
 * Lays out the inside of one snackbar as a single row: a thin accent bar and an icon, both in the
 * caller's accent color, then the message, then an action label and a close button only when the
 * visuals ask for them. snackbarItem chooses the accent color, the icon and the optional
 * SnackbarMessage from the severity. This function only reads snackbarData.visuals and forwards
 * taps to performAction or dismiss, leaving timing and removal to the host state.
 */
package app.snackbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.style.IconSize
import app.ui.style.Spacing

/**
 * Snackbar content row: accent bar, severity icon, message text, optional
 * action and, when the visuals ask for it, a dismiss button.
 */
@Composable
internal fun snackbarBody(
    snackbarData: SnackbarData,
    accentColor: Color,
    iconVector: ImageVector,
    data: SnackbarMessage?,
) {
  // Centering vertically keeps the bar, icon, text and button on one line even when the message
  // wraps to more lines.
  Row(verticalAlignment = Alignment.CenterVertically) {
      // The accent bar is 3dp wide and starts at the medium icon height.
      Box(
        modifier = Modifier.testTag("symetia_snackbar_accent")
            .width(3.dp)
            .height(IconSize.Medium.size)
            .fillMaxHeight()
            .background(accentColor, RectangleShape))

      Spacer(Modifier.width(Spacing.md))

      // A null description makes accessibility services skip the icon, so the message text alone
      // carries the meaning.
      Icon(
        imageVector = iconVector,
        contentDescription = null,
        modifier = Modifier.size(IconSize.Medium.size),
        tint = accentColor)

      Spacer(Modifier.width(Spacing.md))

      // In a Row, weight(1f) gives this text all the width left after the unweighted children are
      // measured. A long message therefore wraps here instead of pushing the action and close
      // button off the right edge.
      Text(
        text = snackbarData.visuals.message,
        modifier = Modifier.weight(1.0f, fill = true),
        color = Color.Gray,
        style = MaterialTheme.typography.bodyMedium)

      val actionLabel = snackbarData.visuals.actionLabel
      when {
          // With no label, neither the spacer nor the action text is emitted, so the row ends
          // after the message.
          actionLabel == null -> {
          }
          else -> {
              Spacer(Modifier.width(Spacing.md))
              // Tapping calls performAction, which ends the snackbar with an action-performed
              // result. One line with ellipsis keeps a long label from taking width from the
              // message.
              Text(
                text = actionLabel,
                modifier = Modifier.testTag("symetia_snackbar_action")
                    .clickable { snackbarData.performAction() }
                    .padding(start = Spacing.xs),
                color = accentColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelLarge)
          }
      }

      when {
          // The close button appears only when withDismissAction is true, and tapping it calls
          // dismiss().
          snackbarData.visuals.withDismissAction -> IconButton(
              onClick = { snackbarData.dismiss() },
              modifier = Modifier.testTag("symetia_snackbar_dismiss")) {
              // For visuals that are not a SnackbarMessage, data is null, so the close icon has no
              // content description.
              Icon(Icons.Filled.Close, contentDescription = data?.dismissActionLabel)
          }
      }
  }
}
