/*
 * Renders the settings screen for choosing the catalog page layout, plus small Canvas drawings and
 * a selectable option card. CatalogLayoutRoute reads the current layout from
 * CatalogLayoutViewModel's layoutState and passes it to PreferenceScreen, with setPreference as
 * the selection callback. PreferenceScreen draws a top bar with a back button and hands its body
 * to LayoutModeOption. The Canvas composables take their size from their parent.
 */
package app.ui.mode

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.cart2.LayoutMode as CatalogLayoutPreference
import catalog.layout.CatalogLayoutViewModel
import catalog.layout.setPreference

/**
 * Paints the whole canvas in the surface colour, then a primary band over the top quarter; in an
 * 80 dp tall box the band is 20 dp high.
 */
@Composable
fun HeaderSpacer() {
    val primary = MaterialTheme.colorScheme.primary
    val surface = MaterialTheme.colorScheme.surface

    Canvas(modifier = Modifier.fillMaxSize()) {
        drawRect(color = surface)
        drawRect(color = primary, size = Size(size.width, size.height / 4f))
    }
}

/**
 * Keeps no state: the selected layout comes in as a parameter and changes leave through the
 * callbacks, so the caller must feed the new value back for the screen to update.
 */
@Composable
fun PreferenceScreen(
    currentPreference: CatalogLayoutPreference,
    onPreferenceSelected: (CatalogLayoutPreference) -> Unit,
    onNavigateBack: () -> Unit
) {
    // With contentWindowInsets set to zero, the Scaffold adds no system bar insets to the content
    // padding, so the top bar row handles the status bar itself through statusBarsPadding.
    Scaffold(
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = onNavigateBack) {
                    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                Text(
                    text = "Catalog Page Layout",
                    fontWeight = FontWeight.Bold,
                    fontSize = 20.sp,
                )
            }
        },
        containerColor = MaterialTheme.colorScheme.background,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { padding ->
        // The choices are the catalog's layouts (LayoutModeOption's list, variant 2).
        LayoutModeOption(currentPreference, onPreferenceSelected, 2).invoke(padding)
    }
}

/**
 * Binds the screen to the view model: each new layoutState value recomposes PreferenceScreen, and
 * a selection goes to the setPreference extension imported from catalog.layout.
 */
@Composable
fun CatalogLayoutRoute(
    viewModel: CatalogLayoutViewModel = hiltViewModel(),
    onNavigateBack: () -> Unit
) {
    val currentPreference by viewModel.layoutState.collectAsState()

    PreferenceScreen(
        currentPreference = currentPreference,
        onPreferenceSelected = viewModel::setPreference,
        onNavigateBack = onNavigateBack
    )
}

@Composable
fun ItemSpacer() {
    val surface = MaterialTheme.colorScheme.surface

    Canvas(modifier = Modifier.fillMaxSize()) {
        drawRect(color = surface)
    }
}

/**
 * Draws a stroked rounded rectangle inset by a tenth of the width and height on each side; on a
 * 100 by 200 px canvas it starts at (10, 20) and measures 80 by 160. The corner radius and stroke
 * width are raw pixels, so they do not scale with density.
 */
@Composable
fun CardSpacer() {
    val surface = MaterialTheme.colorScheme.surface
    val outline = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)

    Canvas(modifier = Modifier.fillMaxSize()) {
        drawRect(color = surface)
        drawRoundRect(
            color = outline,
            topLeft = Offset(size.width * 0.1f, size.height * 0.1f),
            size = Size(size.width * 0.8f, size.height * 0.8f),
            cornerRadius = CornerRadius(8f),
            style = Stroke(width = 2f),
        )
    }
}

/**
 * Lays out one choice as a card: a preview box, then the title and subtitle, then a radio button.
 * Selection raises the elevation from 2 to 4 dp, adds a primary border and colours the title
 * primary.
 */
@Composable
fun PreferenceOption(
    title: String,
    subtitle: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    preview: @Composable () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .then(
                // Only the selected option gets the highlighted border
                if (isSelected) {
                    // Uses the same 12 dp corner shape as the card, so the border follows its
                    // rounded edge.
                    Modifier.border(
                        width = 2.dp,
                        color = MaterialTheme.colorScheme.primary,
                        shape = RoundedCornerShape(12.dp),
                    )
                } else {
                    Modifier
                }
            ),
        shape = RoundedCornerShape(12.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = if (isSelected) 4.dp else 2.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The fixed, clipped box gives the preview its bounds, so a fillMaxSize canvas inside
            // it draws at 64 by 80 dp with rounded corners.
            Box(
                modifier = Modifier
                    .size(width = 64.dp, height = 80.dp)
                    .clip(RoundedCornerShape(8.dp))
            ) {
                preview()
            }
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp,
                )
                Spacer(Modifier.height(2.dp))
                Text(
                    subtitle,
                    color = MaterialTheme.colorScheme.onSurface.copy(
                        alpha = .8f
                    ),
                    fontSize = 12.sp,
                )
            }
            // Shares onClick with the card, so tapping either one reports the same selection.
            RadioButton(selected = isSelected, onClick = onClick)
        }
    }
}

/**
 * Draws three one-pixel horizontal lines at a quarter, a half and three quarters of the height; on
 * an 80 px canvas they sit at y 20, 40 and 60.
 */
@Composable
fun DividerSpacer() {
    val surface = MaterialTheme.colorScheme.surface
    val outline = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)

    Canvas(modifier = Modifier.fillMaxSize()) {
        drawRect(color = surface)
        for (index in 1..3) {
            val y = size.height * index / 4f
            drawLine(color = outline, start = Offset(0f, y), end = Offset(size.width, y), strokeWidth = 1f)
        }
    }
}
