/*
 * Draws the team screen in one of three states chosen from TeamUiState. While loading it shows a
 * centered spinner. With no active staff it shows a centered icon and message. Otherwise it shows
 * a scrolling list with a header row and one line per name. Every branch consumes the scaffold's
 * innerPadding. The two boxes apply that padding directly, while the list adds it to its own
 * content padding.
 */
package app.preload.ui

import M4.b5_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.IconTile
import app.ui.components.IconTileStyle
import app.ui.tokens.IconSize

@Composable
internal fun TeamScreenContent(
    userName: TeamUiState,
    innerPadding: PaddingValues,
) {
    // Loading is checked first, so a loading state hides any names already in activeStaff.
    if (userName.isLoading) {
        Box(
            modifier = Modifier.fillMaxSize().consumeWindowInsets(innerPadding).padding(innerPadding),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
    } else if (userName.activeStaff.isEmpty()) {
        // Reached only when loading has finished and the list is empty.
        Box(
            modifier = Modifier.fillMaxSize().consumeWindowInsets(innerPadding).padding(innerPadding),
            contentAlignment = Alignment.Center,
        ) {
            // Inset 32dp from the box, with 16dp between the icon and the text.
            Column(
                modifier = Modifier.padding(32.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                IconTile(
                    icon = b5_2.a(),
                    size = IconSize.Large,
                    style = IconTileStyle.Neutral,
                    filled = true,
                    contentDescription = null,
                )
                // Centered so that a long message wraps evenly under the icon.
                Text(
                    text = stringResource(2131755672),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge,
                )
            }
        }
    } else {
        // The list pads itself so its items can scroll under the bars
        LazyColumn(
            modifier = Modifier.fillMaxSize().consumeWindowInsets(innerPadding),
            contentPadding = PaddingValues(
                start = 16.dp,
                top = innerPadding.calculateTopPadding() + 16.dp,
                end = 16.dp,
                bottom = innerPadding.calculateBottomPadding() + 16.dp,
            ),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The header is an ordinary item, so it scrolls away with the names instead of staying
            // pinned.
            item {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(2131755671),
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleLarge,
                    )
                    // The count resource is formatted with the list size, so three names pass 3.
                    // It is drawn at 70% of the onSurface alpha.
                    Text(
                        text = stringResource(2131755673, userName.activeStaff.size),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
            // No key is given, so rows are tracked by position, and duplicate names show as
            // separate rows.
            items(userName.activeStaff) { staff ->
                Text(text = staff)
            }
        }
    }
}
