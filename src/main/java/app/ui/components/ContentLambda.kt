/*
 * Picks one of several small UI pieces from an integer kind and casts the untyped data to the type
 * that piece needs. Kind 0 draws a user row with avatar, name, role label and trailing icon. Kind
 * 3 draws a dismiss icon, kind 4 a badge label, and kind 5 an arbitrary icon. Any other kind draws
 * nothing. The casts are unchecked, so the caller must pair each kind with matching data or
 * composition fails. The file also forwards drag offsets to a target object.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.badge.BadgeStyle
import app.design.icon.DesignIcon
import app.design.icon.IconStyle
import app.design.size.ComponentSize
import app.message.MessageData
import app.ui.theme.IconSize
import auth.User

/**
 * Builds the content for the given [kind]; [data] carries the value
 * that kind renders.
 */
@Composable
fun ContentLambda(
    kind: Int,
    data: Any?
) {
    // Kinds 1 and 2, like every value not listed, fall through to else and emit no UI.
    when (kind) {
        0 -> {
            // A non-nullable cast, so data that is null or not a User throws here.
            val user = data as User
            // SpaceBetween pushes the avatar-and-text group to the start and the trailing icon to
            // the far end of the row.
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The surface is clipped to a 40dp circle before AvatarContent draws inside
                    // it, so the avatar is confined to the circle.
                    Surface(
                        modifier = Modifier.size(40.dp).clip(CircleShape),
                        color = MaterialTheme.colorScheme.primary
                    ) {
                        AvatarContent()
                    }
                    Spacer(Modifier.width(12.dp))
                    Column {
                        Text(
                            text = user.name,
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleMedium
                        )
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // One label resource per role, by declaration order
                            val roleLabel = when (user.role.ordinal) {
                                0 -> stringResource(2131755593)
                                1 -> stringResource(2131755587)
                                2 -> stringResource(2131755590)
                                3 -> stringResource(2131755594)
                                4 -> stringResource(2131755588)
                                5 -> stringResource(2131755589)
                                6 -> stringResource(2131755595)
                                7 -> stringResource(2131755591)
                                // This mapping depends on ordinals, so reordering the role
                                // constants silently swaps their labels. A role whose ordinal is
                                // above 8 reaches else and throws.
                                8 -> stringResource(2131755592)
                                else -> throw NoWhenBranchMatchedException()
                            }
                            // The role label is drawn at 70% alpha and in a smaller style, so it
                            // sits visually below the bold name.
                            Text(
                                text = roleLabel,
                                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                }
                // The trailing icon is a fixed 16dp at 60% alpha. Its other arguments are
                // literals, so every user row shows the same icon.
                DesignIcon(
                    M4.Y_2.a(),
                    Modifier.size(16.dp),
                    IconStyle.Default,
                    ComponentSize.Small,
                    false,
                    null,
                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                )
            }
        }

        3 -> {
            // This is a nullable cast, so null data is accepted. If the message or its
            // dismissLabel is null, the description falls back to "Dismiss". The label is only the
            // icon's accessibility text and is never shown on screen.
            val msg = data as MessageData?
            val label = msg?.dismissLabel ?: "Dismiss"
            Icon(
                imageVector = M4.F0.b(),
                contentDescription = label,
                modifier = Modifier.size(IconSize.Small.size.dp),
                tint = Color.Gray.copy(alpha = 0.6f)
            )
        }

        4 -> {
            // The badge only supplies the text colour; the text itself is a fixed string resource.
            // The 9sp size overrides the labelSmall default.
            val badge = data as BadgeStyle
            Text(
                text = stringResource(2131755678),
                modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                color = badge.textColor,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelSmall.copy(fontSize = 9.sp)
            )
        }

        5 -> {
            // The cast to ImageVector happens inside the icon call, so data of any other type
            // fails here. The Box centres the medium-size icon.
            Box(contentAlignment = Alignment.Center) {
                Icon(
                    imageVector = data as ImageVector,
                    contentDescription = null,
                    modifier = Modifier.size(IconSize.Medium.size.dp)
                )
            }
        }

        else -> Unit
    }
}

/** Forwards each drag step's offset to [target]. */
fun onContentDrag(target: Any?, change: PointerInputChange, offset: Offset) {
    (target as p0.W_2).e(offset)
}
