/*
 * Draws a centred card: a circular icon badge, a title and description taken from a CardEntry, and
 * a count label. Every colour comes from the current Material colour scheme.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.paging.CardEntry

/**
 * Card body: a circular icon, a centred title and sub-line, and a
 * count label below them.
 *
 * @param entry The entry to render.
 * @param index Passed to the count label.
 * @param total Passed to the count label.
 */
@Composable
fun ColumnScope.CardItem(
    entry: CardEntry,
    index: Int,
    total: Int
) {
    // The colour scheme is read once into p, and every element below takes its colours from it.
    val p = MaterialTheme.colorScheme
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 80dp circle is filled with primary. Its 40dp icon is exactly half the circle's
        // diameter, sits in the centre, and is tinted onPrimary so it stays readable against the
        // fill.
        Box(
            modifier = Modifier.size(80.dp).clip(CircleShape).background(p.primary),
            contentAlignment = Alignment.Center
        ) {
            // The content description is null, so accessibility services skip the icon and the
            // title text below carries the card's meaning.
            Icon(
                imageVector = M4.X4_2.b(),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = p.onPrimary
            )
        }
        Spacer(Modifier.height(12.dp))
        // The title comes from the entry's subject name, not from the entry itself.
        Text(
            text = entry.subject.name,
            color = p.onSurface,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall
        )
        // The description uses onSurface at 70% alpha, so it reads as secondary to the bold title.
        Text(
            text = entry.description,
            color = p.onSurface.copy(alpha = 0.7f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
        // The gap here is 16dp, a bit wider than the 12dp gap above the title, which sets the
        // count label apart from the text block.
        Spacer(Modifier.height(16.dp))
        // The surface gives the count label its rounded, highest-container background. index and
        // total are passed through unchanged, so any formatting happens in CountLabelContent.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            color = p.surfaceContainerHighest
        ) {
            CountLabelContent(index, total)
        }
    }
}
