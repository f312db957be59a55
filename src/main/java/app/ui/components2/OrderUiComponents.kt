/*
 * Builds the role-aware bottom navigation bar and the quantity controls used by order screens.
 * RoleNavigationBar filters DefaultSelection entries by ordinal and the user's role, and draws
 * each remaining entry as a NavigationBarItem through RoleSelectorItem. It also overlays a raised
 * circular QuantityActionButton above the Center destination's slot. Every click gives haptic
 * feedback and then reports a route string through onNavigate, and selection comes only from
 * comparing currentRoute with each route. QuantityStepper works out enabled flags and colors and
 * hands them to QuantityStepperContent, whose buttons take their tint from the stepper through
 * LocalContentColor.
 */
package app.ui.components2

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import auth.UserRoleValue
import dimens.AppIconSize
import icon.AppIcon
import icon.AppIconColors
import theme.BorderDefaults

val roleChipContent: @Composable () -> Unit = {}

/**
 * Always shows the selected icon of DefaultSelection.Center, whatever the button's selected state,
 * and gives no content description of its own.
 */
val actionButtonContent: @Composable () -> Unit = {
    Box(contentAlignment = Alignment.Center) {
        Icon(imageVector = DefaultSelection.Center.selectedIcon, contentDescription = null)
    }
}

/**
 * Draws one navigation icon in a 32dp box; the selected flag switches the icon variant, size,
 * tint, border and background together.
 */
@Composable
fun RoleSelectorItem(
    selection: DefaultSelection,
    selected: Boolean,
    showBadge: Boolean,
) {
    // A damping ratio of 0.5 makes the spring overshoot, so a newly selected icon bounces past
    // 1.05 before it settles; deselecting animates back to 1.0 the same way.
    val iconScale by animateFloatAsState(
        targetValue = if (selected) 1.05f else 1.0f,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f),
        label = "iconScale",
    )
    Box(
        modifier = Modifier.size(32.dp).scale(iconScale),
        contentAlignment = Alignment.Center,
    ) {
        // The clip rounds the background fill, and the border is given its own 8dp shape, so both
        // sets of corners match.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(8.dp))
                .then(
                    if (selected) {
                        Modifier.border(1.dp, BorderDefaults.currentColors.border.color, RoundedCornerShape(8.dp))
                    } else {
                        Modifier
                    }
                )
                .background(if (selected) BorderDefaults.currentColors.secondary else Color.Transparent),
            contentAlignment = Alignment.Center,
        ) {
            val tint = if (selected) {
                MaterialTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant
            }
            // The label resource is the accessibility description in both states, so only the
            // visuals change on selection.
            AppIcon(
                icon = if (selected) selection.selectedIcon else selection.icon,
                colors = AppIconColors(Color.Transparent, tint),
                size = if (selected) AppIconSize.Large else AppIconSize.Medium,
                showBackground = false,
                contentDescription = stringResource(selection.labelRes),
            )
        }
        // The 8dp dot is shifted 4dp right and 4dp up from the top-end corner, so part of it
        // extends outside the 32dp box.
        if (showBadge) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(4.dp, (-4).dp)
                    .size(8.dp)
                    .background(MaterialTheme.colorScheme.primary, CircleShape),
            )
        }
    }
}

@Composable
fun RoleNavigationBar(
    modifier: Modifier = Modifier,
    currentRoute: String?,
    role: UserRoleValue?,
    onNavigate: (String) -> Unit,
) {
    // Read once here so that item clicks and the center button use the same feedback source.
    val haptic = LocalHapticFeedback.current
    // Entries with ordinal 0, 1, 2 and 4 always pass, while entry 3 passes only for the five
    // listed roles, so a null role or any other role drops it. An enum with more than five entries
    // would throw here during composition.
    val items = DefaultSelection.entries.filter { destination ->
        when (destination.ordinal) {
            0, 1, 2 -> true
            // The fourth destination is only offered to staff roles
            3 -> role in listOf(
                UserRoleValue.SUPER_ADMIN,
                UserRoleValue.ADMIN,
                UserRoleValue.MANAGER,
                UserRoleValue.SUPERVISOR,
                UserRoleValue.CASHIER,
            )
            4 -> true
            else -> throw NoWhenBranchMatchedException()
        }
    }
    Box(modifier = modifier.fillMaxWidth()) {
        NavigationBar(
            modifier = Modifier.fillMaxWidth(),
            containerColor = MaterialTheme.colorScheme.surface,
            tonalElevation = 3.dp,
        ) {
            // An item is selected only when currentRoute equals its route exactly, and this bar
            // never asks RoleSelectorItem for a badge.
            items.forEach { destination ->
                val selected = currentRoute == destination.route
                NavigationBarItem(
                    selected = selected,
                    onClick = {
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        onNavigate(destination.route)
                    },
                    icon = { RoleSelectorItem(destination, selected, false) },
                )
            }
        }
        val center = DefaultSelection.Center
        // The index is looked up in the filtered list, so it shifts when entry 3 is dropped. The
        // bias maps the slot midpoint (index + 0.5) / size onto -1..1: five items with Center at
        // index 2 give 2.5 / 5 * 2 - 1 = 0, and four items with Center at index 1 give 1.5 / 4 * 2
        // - 1 = -0.25.
        val centerIndex = items.indexOf(center)
        // Horizontal bias that puts the button over the center destination's slot
        val centerBias = if (centerIndex >= 0 && items.isNotEmpty()) {
            (centerIndex + 0.5f) / items.size * 2.0f - 1.0f
        } else {
            // If Center is not in the list, the button falls back to the horizontal middle.
            0.0f
        }
        // A vertical bias of -1 pins the button to the top edge of the Box, and the -18dp offset
        // lifts it further so it rises above the bar.
        QuantityActionButton(
            onClick = {
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                onNavigate(DefaultSelection.Center.route)
            },
            selected = currentRoute == center.route,
            modifier = Modifier
                .align(BiasAlignment(centerBias, -1.0f))
                .offset(y = (-18).dp),
        )
    }
}

/**
 * The stepper never changes the quantity itself; it only invokes the callbacks, so the caller must
 * pass a new quantity for the display to change.
 */
@Composable
fun QuantityStepper(
    quantity: Int,
    onIncrement: () -> Unit,
    onDecrement: () -> Unit,
    modifier: Modifier,
    size: StepperSize,
    enabled: Boolean = true,
    style: StepperStyle = StepperStyle.Default,
) {
    // The buttons limit the range to 0 to 99: at 0 minus is disabled, at 99 plus is disabled, and
    // enabled = false disables both. A value outside that range is still shown as given.
    val decrementEnabled = enabled && quantity > 0
    val incrementEnabled = enabled && quantity < 99
    // This when covers each StepperStyle without an else branch, so a new style needs a branch
    // here and in contentColor.
    val containerColor = when (style) {
        StepperStyle.Default -> MaterialTheme.colorScheme.surfaceContainerHighest
        StepperStyle.Primary -> MaterialTheme.colorScheme.primaryContainer
    }
    val contentColor = when (style) {
        StepperStyle.Default -> MaterialTheme.colorScheme.onSurface
        StepperStyle.Primary -> MaterialTheme.colorScheme.primary
    }
    // The Surface provides contentColor as LocalContentColor to its content, which
    // QuantityIconButton reads to tint its icons; the same color is also passed explicitly for the
    // number text.
    Surface(
        modifier = modifier.height(size.dimension),
        shape = RoundedCornerShape(8.dp),
        color = containerColor,
        contentColor = contentColor,
    ) {
        QuantityStepperContent(
            decrementEnabled,
            size,
            onDecrement,
            quantity,
            contentColor,
            incrementEnabled,
            onIncrement,
        )
    }
}

/**
 * Selection swaps the outline: a BorderDefaults border modifier when selected, otherwise a 2dp
 * outlineVariant stroke on the Surface, so the two never appear together.
 */
@Composable
fun QuantityActionButton(
    onClick: () -> Unit,
    selected: Boolean,
    modifier: Modifier,
) {
    // The shadow comes after the 64dp size in the chain, so it is drawn for the circle at that
    // size.
    Surface(
        onClick = onClick,
        modifier = modifier
            .size(64.dp)
            .shadow(10.dp, CircleShape)
            .then(
                if (selected) {
                    BorderDefaults.border(BorderDefaults.currentColors.border, CircleShape)
                } else {
                    Modifier
                }
            ),
        shape = CircleShape,
        color = MaterialTheme.colorScheme.inverseSurface,
        border = if (selected) null else BorderStroke(2.dp, MaterialTheme.colorScheme.outlineVariant),
        content = actionButtonContent,
    )
}

@Composable
fun QuantityIconButton(
    icon: ImageVector,
    contentDescription: String,
    enabled: Boolean,
    size: StepperSize,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // Width comes from size.dimension and height fills the stepper Surface, which QuantityStepper
    // sets to that same dimension. The transparent color lets the stepper container show through.
    Surface(
        onClick = onClick,
        modifier = modifier.width(size.dimension).fillMaxHeight(),
        enabled = enabled,
        color = Color.Transparent,
        contentColor = LocalContentColor.current,
    ) {
        Box(contentAlignment = Alignment.Center) {
            Icon(imageVector = icon, contentDescription = contentDescription)
        }
    }
}
