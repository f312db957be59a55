/*
 * Three catalogLambda overloads each build a composable lambda for a different receiver scope,
 * capturing state and callbacks so a layout can run it as content. The BoxWithConstraintsScope
 * variant reads the incoming constraints to compute a scale factor, then enlarges the charge
 * catalog card through a graphics layer. The LazyItemScope variant switches on the top-up status
 * to pick what fills one list item. The RowScope variant emits one navigation bar item per
 * destination, and each item plays a long-press haptic before it reports a route.
 */
package app.charge.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.card.transactionReceipt
import app.charge.model.CatalogCardSize
import app.charge.ChargeUiState
import app.navigation.BottomDestination
import app.navigation.DestinationIcon
import app.navigation.DestinationLabel
import app.navigation.PrimaryDestinationIcon
import app.navigation.PrimaryDestinationLabel
import app.topup.ui.amountSelection
import app.topup.ui.confirmationContent
import app.topup.ui.errorMessage
import app.topup.ui.idleContent
import app.topup.ui.loadingContent
import app.topup.ui.processingContent
import app.topup.ui.resultContent
import app.topup.viewmodel.CardBlockedState
import app.topup.viewmodel.Completed
import app.topup.viewmodel.Confirming
import app.topup.viewmodel.Idle
import app.topup.viewmodel.Loading
import app.topup.viewmodel.Processing
import app.topup.viewmodel.Receipt
import app.topup.viewmodel.SelectingAmount
import app.topup.viewmodel.TopUpUiState
import kotlin.math.min

/**
 * Catalog card scaled to the available space, between 1x and 1.32x of its base size.
 */
fun catalogLambda(
    state: ChargeUiState,
    onSelect: (Int) -> Unit,
    onPay: () -> Unit,
    onDone: () -> Unit,
): @Composable BoxWithConstraintsScope.() -> Unit = {
    val scale = min(
        1.32f,
        min(
            (maxWidth - CatalogCardSize.horizontalInset) / CatalogCardSize.width,
            maxHeight / CatalogCardSize.height,
        ),
    ).coerceIn(1f, 1.32f)
    Box(
        modifier = Modifier.size(CatalogCardSize.width * scale, CatalogCardSize.height * scale),
        contentAlignment = Alignment.Center,
    ) {
        // The scale is the smaller of two ratios, width minus the horizontal inset and height,
        // each against the base size, clamped to 1..1.32. For example, ratios of 1.5 and 1.2 give
        // 1.2, and a ratio of 0.8 is raised to 1, so the card never draws below base size. A
        // graphics layer scale changes drawing but not measured size, so the Box is sized to the
        // scaled dimensions to make room. remember(scale) keeps one GraphicsScaleAction until the
        // scale changes, and only the selected index is passed on.
        catalogContent(
            state.selectedIndex,
            onSelect,
            onPay,
            onDone,
            Modifier.graphicsLayer(remember(scale) { GraphicsScaleAction(scale) }),
        )
    }
}

/**
 * Top-up content for the current status; while processing it fills the list viewport and is centered.
 */
fun catalogLambda(
    state: TopUpUiState,
    onSelect: (String) -> Unit,
    onPay: (String) -> Unit,
    refresh: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = (if (state.status is Processing) Modifier.fillParentMaxSize() else Modifier).fillMaxWidth(),
        contentAlignment = if (state.status is Processing) Alignment.Center else Alignment.TopCenter,
    ) {
        // Caps content at 560 dp wide. The outer Box fills the width, and while Processing it also
        // fills the list viewport through fillParentMaxSize, so the capped content sits centered
        // instead of at the top.
        Box(modifier = Modifier.widthIn(max = 560.dp)) {
            // Binding status lets the Completed and Receipt branches read their own fields through
            // smart casts. Confirming, Processing and Completed need state.card to be non-null, or
            // the non-null assertion throws. CardBlockedState falls back to a string resource when
            // errorMessage is null, and Receipt passes null for the third and ninth arguments.
            when (val status = state.status) {
                is Loading -> loadingContent()
                is SelectingAmount -> amountSelection(state.amountOptions, state.card, onSelect)
                is Confirming -> confirmationContent(
                    state.card!!,
                    state.balance,
                    state.amount,
                    state.fee,
                    onPay,
                    refresh,
                )
                is Processing -> processingContent(state.card!!, state.balance, state.amount)
                is Idle -> idleContent()
                is Completed -> resultContent(status.transaction, status.balance, status.message, state.card!!)
                is CardBlockedState -> errorMessage(state.errorMessage ?: stringResource(2131755732))
                is Receipt -> transactionReceipt(
                    status.id,
                    status.amount,
                    null,
                    status.date,
                    status.reference,
                    status.method,
                    state.balance,
                    state.card?.name,
                    null,
                )
            }
        }
    }
}

/**
 * Navigation bar items; the primary destination uses its own icon and default item colors.
 */
fun catalogLambda(
    rail: ArrayList<BottomDestination>,
    selectedId: String,
    haptic: HapticFeedback,
    onSelect: (String) -> Unit,
): @Composable RowScope.() -> Unit = {
    for (destination in rail) {
        // An item is selected when selectedId equals the destination's route. Each click plays a
        // long-press haptic first and then reports a route through onSelect.
        val selected = selectedId == destination.route
        if (destination == BottomDestination.Primary) {
            // The primary item passes PrimaryDestinationIcon directly as its icon, so that icon
            // gets no selected flag. It keeps the default item colors except for a transparent
            // indicator.
            NavigationBarItem(
                selected = selected,
                onClick = {
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    onSelect(BottomDestination.Primary.route)
                },
                icon = PrimaryDestinationIcon,
                label = { PrimaryDestinationLabel(destination, selected) },
                colors = NavigationBarItemDefaults.colors(indicatorColor = Color.Transparent),
            )
        } else {
            // All other items color the icon and label with the theme's primary color when
            // selected and onSurfaceVariant otherwise, and their indicator is also transparent.
            NavigationBarItem(
                selected = selected,
                onClick = {
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    onSelect(destination.route)
                },
                icon = { DestinationIcon(destination, selected) },
                label = { DestinationLabel(destination, selected) },
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = MaterialTheme.colorScheme.primary,
                    unselectedIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    selectedTextColor = MaterialTheme.colorScheme.primary,
                    unselectedTextColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    indicatorColor = Color.Transparent,
                ),
            )
        }
    }
}
