/*
 * Turns each SnackbarData from a SnackbarHostState into a styled Material3 snackbar. snackbarHost
 * passes snackbarHostContent as the slot, and that slot calls snackbarItem for each message.
 * snackbarItem reads the severity from a SnackbarMessage, falling back to Info for other visuals,
 * and maps it to a theme color and an icon. It then hands both to snackbarBody inside a rounded
 * container. The warning icon is drawn by hand on first use and kept in a file-level variable;
 * snackbarPreview shows one fixed message per severity plus one with an action.
 */
package app.snackbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.color.ColorsTheme
import app.ui.style.SnackbarDimens
import app.ui.style.Spacing

/** Icon built once by [buildWarningIcon] and reused afterwards. */
private var warningIcon: ImageVector? = null

/**
 * Single snackbar. The [StatusSeverity] of a [SnackbarMessage] selects the accent
 * color and icon; any other visuals are shown as [StatusSeverity.Info].
 */
@Composable
fun snackbarItem(snackbarData: SnackbarData) {
  val colors = ColorsTheme.currentColors()
  // The safe cast yields null for any visuals that are not a SnackbarMessage, which selects Info
  // below.
  val data = snackbarData.visuals as? SnackbarMessage
  val status = data?.status ?: StatusSeverity.Info

  // Both mappings are when expressions with no else branch, so the compiler requires every
  // StatusSeverity case to be covered in each.
  val accentColor = when (status) {
      StatusSeverity.Info ->
          colors.info.color
      StatusSeverity.Success ->
          colors.success.color
      StatusSeverity.Warning ->
          colors.warning.color
      StatusSeverity.Error ->
          colors.error.color
  }

  val iconVector = when (status) {
      StatusSeverity.Info ->
          Icons.Filled.Info
      StatusSeverity.Success ->
          Icons.Filled.CheckCircle
      // The warning icon is built on the first Warning snackbar and then reused; the other
      // severities use stock Icons.Filled vectors.
      StatusSeverity.Warning -> warningIcon
                                  ?: buildWarningIcon().also { warningIcon = it }
      StatusSeverity.Error ->
          Icons.Filled.Error
  }

  val shape = RoundedCornerShape(SnackbarDimens.cornerRadius)

  // The width is held between 280dp and SnackbarDimens.maxWidth.
  Snackbar(
    modifier = Modifier.testTag("symetia_snackbar_root")
        .widthIn(280.dp, SnackbarDimens.maxWidth),
    shape = shape,
    containerColor = colors.snackbarContainer,
    contentColor = Color.Gray) {
    snackbarBody(snackbarData, accentColor, iconVector, data)
  }
}

private fun buildWarningIcon(): ImageVector {
  // A 24dp size with a 24 by 24 viewport maps one path unit to one dp.
  val builder = ImageVector.Builder("Filled.Warning", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = false)
  val fill = SolidColor(Color.Black)
  val pb = PathBuilder()

  // This subpath is a triangle from (1,21) across to (23,21) and up to the apex (12,2).
  pb.moveTo(1.0f, 21.0f)
  pb.horizontalLineToRelative(22.0f)
  pb.lineTo(12.0f, 2.0f)
  pb.lineTo(1.0f, 21.0f)
  pb.close()
  // This subpath is a 2 by 2 square spanning x 11 to 13 and y 16 to 18.
  pb.moveTo(13.0f, 18.0f)
  pb.horizontalLineToRelative(-2.0f)
  pb.verticalLineToRelative(-2.0f)
  pb.horizontalLineToRelative(2.0f)
  pb.verticalLineToRelative(2.0f)
  pb.close()
  // This subpath is a 2 by 4 bar spanning x 11 to 13 and y 10 to 14, above the square.
  pb.moveTo(13.0f, 14.0f)
  pb.horizontalLineToRelative(-2.0f)
  pb.verticalLineToRelative(-4.0f)
  pb.horizontalLineToRelative(2.0f)
  pb.verticalLineToRelative(4.0f)
  pb.close()

  // All three subpaths form one black-filled path. Icon's tint in snackbarBody draws it in the
  // accent color.
  builder.addPath(pb.nodes, fill = fill)

  return builder.build()
}

/**
 * Snackbar host that renders every message with [snackbarItem].
 */
@Composable
fun snackbarHost(hostState: SnackbarHostState, modifier: Modifier = Modifier) {
  // The host test tag comes before the caller's modifier, so the caller's modifiers are applied
  // after it.
  SnackbarHost(
      hostState,
      Modifier.testTag("symetia_snackbar_host").then(modifier),
      snackbarHostContent)
}

/**
 * Local-only preview.
 */
@Composable
fun snackbarPreview() {
  // Each entry goes through snackbarItem, so the preview shows every severity mapping plus the
  // action-label branch of snackbarBody.
  Column(
    modifier = Modifier.padding(Spacing.xl),
    verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
      snackbarItem(PreviewSnackbarData(SnackbarMessage("Saved to your account", StatusSeverity.Success)))
      snackbarItem(PreviewSnackbarData(SnackbarMessage("Couldn't reach the server", StatusSeverity.Error)))
      snackbarItem(PreviewSnackbarData(SnackbarMessage("Low battery on terminal", StatusSeverity.Warning)))
      snackbarItem(PreviewSnackbarData(SnackbarMessage("Sync started", StatusSeverity.Info)))
      snackbarItem(PreviewSnackbarData(SnackbarMessage("Couldn't sync", StatusSeverity.Error, actionLabel = "Retry")))
  }
}
