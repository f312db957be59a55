/*
 * Builds Compose screens for the preload dialog. The first is an accept sheet that wraps a balance
 * and an accept callback. The second is a circular success badge with a title and a description.
 * The third is a centered caption row for one token amount. When this file's top-level class is
 * first loaded, three fixed tokens are also added to ColumnListFactory.
 */
package app.dialog

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.balance4.MaterializedBalance
import app.balance4.MaterializedToken
import app.nfc.ui.ColorPaletteLocal
import app.nfc.ui.SurfaceCard
import app.nfc.ui.Text
import app.nfc.ui.TypographyLocal
import app.preload.ui.PreloadScreenLambda
import app.ui2.ColumnListFactory

/**
 * Top-level initializer: it runs once, when this file's class is first loaded, and calling any
 * function here triggers that. Its value is Unit, so only the addAll side effect matters.
 */
private val tokenSetup: Unit = run {
  ColumnListFactory.addAll(
    MaterializedToken(tokenSymbol = "FOOD", tokenId = 0, tokenAmount = 1500),
    MaterializedToken(tokenSymbol = "DRINK", tokenId = 100, tokenAmount = 400),
    MaterializedToken(tokenSymbol = "MERCH", tokenId = 50, tokenAmount = 250),
  )
}

@Composable
fun showAcceptSheet(state: MaterializedBalance, onAccept: () -> Unit) {
  // Full width, with the body built by PreloadScreenLambda from the same callback and balance.
  SurfaceCard(
    modifier = Modifier.fillMaxWidth(1f),
    content = PreloadScreenLambda(onAccept, state)
  )
}

@Composable
fun showSuccessContent() {
  // Starts false and is kept across recompositions, so the badge's scale target begins at 0.6.
  val appeared = remember { mutableStateOf(false) }

  // Keyed on Unit, so it runs once when this content enters composition and is cancelled if the
  // content leaves.
  LaunchedEffect(Unit) {
    successEffect(appeared)
  }

  // A dampingRatio of 0.5 is underdamped, so a change of target from 0.6 to 1 overshoots past 1
  // before settling; stiffness 200 keeps the motion fairly slow.
  val scale by animateFloatAsState(
    targetValue = if (appeared.value) 1f else 0.6f,
    animationSpec = spring(stiffness = 200f, dampingRatio = 0.5f),
    label = "preload_success_scale"
  )

  SurfaceCard(
    modifier = Modifier.size(120.dp).scale(scale),
    shape = CircleShape,
    color = ColorPaletteLocal.current.primary,
    content = cancelLambda
  )

  Spacer(Modifier.height(24.dp))
  Text(
    text = stringResource(R.string.preload_success_title),
    style = TypographyLocal.current.title,
    fontWeight = FontWeight.SemiBold,
    textAlign = TextAlign.Center,
    modifier = Modifier.testTag("success_title")
  )

  Spacer(Modifier.height(8.dp))
  Text(
    text = stringResource(R.string.preload_success_description),
    style = TypographyLocal.current.subtitle,
    color = ColorPaletteLocal.current.onSurface.copy(alpha = 0.7f),
    textAlign = TextAlign.Center,
    modifier = Modifier.testTag("success_subtitle")
  )
}

@Composable
fun showPreloadTokenRow(tokenSymbol: String, amount: Int) {
  // The tag embeds the symbol, for example preload_token_row_FOOD, so two rows with the same
  // symbol would share a tag.
  Text(
    text = stringResource(R.string.preload_token_row_accounting_format, tokenSymbol, amount),
    style = TypographyLocal.current.caption,
    fontWeight = FontWeight.Bold,
    textAlign = TextAlign.Center,
    modifier = Modifier.testTag("preload_token_row_$tokenSymbol")
  )
}
