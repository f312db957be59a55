/*
 * Renders the venue setup screen: preparationScreen gets a VenueSetupViewModel through Hilt and
 * collects its uiState flow as Compose state. It passes each snapshot to syncStateContent, which
 * picks an icon, a text block and an action row from uiState.state. The three icon composables
 * share one layout, a 140dp circle with a 70dp icon, and differ only in colors, icon and
 * animation. Two LaunchedEffect calls are keyed on setupCompleted and on the state, so their work
 * restarts whenever either value changes. The overload that takes a composer and an Int forwards
 * to the composable overload.
 */
@file:JvmName("SyncComposablesKt")

package app.sync.ui2

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.CloudSync
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.ui.dialog.ButtonShell
import app.ui.dialog.PrimaryButtonStyle
import app.ui.dialog.SecondaryButtonStyle
import app.ui.style.ButtonColors
import app.venue.VenueSetupState
import app.venue.VenueSetupUiState
import app.venue.VenueSetupViewModel

@Composable
fun syncIndicator() {
    // Same 140dp circle and 70dp icon proportions as loadingShimmer and syncPlaceholder, so when
    // AnimatedContent swaps between them the icon area keeps its size, apart from the shimmer's
    // pulse.
    Box(modifier = Modifier.size(140.dp), contentAlignment = Alignment.Center) {
        Surface(
            modifier = Modifier.fillMaxSize(),
            shape = CircleShape,
            color = MaterialTheme.colorScheme.errorContainer
        ) {}
        val iconPainter = Icons.Filled.Error
        val iconColor = MaterialTheme.colorScheme.error
        // This is the error look, shown for ERROR. No click handler is given here, and retrying
        // goes through the separate Retry button in syncStateContent.
        ButtonShell(
            icon = iconPainter,
            modifier = Modifier.size(70.dp),
            shape = SecondaryButtonStyle.Default,
            content = ButtonColors.Default,
            enabled = false,
            onClick = null,
            iconTint = iconColor
        )
    }
}

@Composable
fun loadingShimmer() {
    // All three animated values come from this one transition, which keeps running as long as
    // loadingShimmer stays in composition.
    val transition = rememberInfiniteTransition(label = "loading_shimmer")
    // Scale and alpha use identical 1200ms reversing tweens, so they rise and fall together. At
    // the peak the 140dp box draws at 161dp (140 × 1.15) and the circle is fully opaque; back at
    // 1.0 it is 60% opaque.
    val pulseScale by transition.animateFloat(
        initialValue = 1.0f,
        targetValue = 1.15f,
        animationSpec = infiniteRepeatable(tween(1200, easing = FastOutSlowInEasing), RepeatMode.Reverse),
        label = "pulse_scale"
    )
    val shimmerAlpha by transition.animateFloat(
        initialValue = 0.6f,
        targetValue = 1.0f,
        animationSpec = infiniteRepeatable(tween(1200, easing = FastOutSlowInEasing), RepeatMode.Reverse),
        label = "shimmer_alpha"
    )
    // The rotation is linear and restarting. After 3000ms the angle jumps from 360 back to 0,
    // which is the same orientation, so the spin looks continuous at 120 degrees per second.
    val rotation by transition.animateFloat(
        initialValue = 0.0f,
        targetValue = 360.0f,
        animationSpec = infiniteRepeatable(tween(3000, easing = LinearEasing), RepeatMode.Restart),
        label = "rotation"
    )
    // Scaling the outer box makes the circle and the icon grow together. The scale modifier
    // changes drawing only, not the 140dp layout size, so the spacers and text below do not shift.
    Box(modifier = Modifier.size(140.dp).scale(pulseScale), contentAlignment = Alignment.Center) {
        // Alpha is applied only to the circle, so the spinning icon stays fully opaque while its
        // background fades.
        Surface(
            modifier = Modifier.fillMaxSize().alpha(shimmerAlpha),
            shape = CircleShape,
            color = MaterialTheme.colorScheme.primaryContainer
        ) {}
        val iconPainter = Icons.Filled.CloudSync
        val iconColor = MaterialTheme.colorScheme.primary
        ButtonShell(
            icon = iconPainter,
            // Continuously spins the sync icon
            modifier = Modifier.size(70.dp).graphicsLayer { rotationZ = rotation },
            shape = PrimaryButtonStyle.Default,
            content = ButtonColors.Default,
            enabled = false,
            onClick = null,
            iconTint = iconColor
        )
    }
}

@Composable
fun syncPlaceholder() {
    // This is the success look, used for every state except CONNECTING and ERROR. It uses the same
    // layout as syncIndicator but with primary colors and a check icon.
    Box(modifier = Modifier.size(140.dp), contentAlignment = Alignment.Center) {
        Surface(
            modifier = Modifier.fillMaxSize(),
            shape = CircleShape,
            color = MaterialTheme.colorScheme.primaryContainer
        ) {}
        val iconPainter = Icons.Filled.CheckCircle
        val iconColor = MaterialTheme.colorScheme.primary
        ButtonShell(
            icon = iconPainter,
            modifier = Modifier.size(70.dp),
            shape = PrimaryButtonStyle.Default,
            content = ButtonColors.Default,
            enabled = false,
            onClick = null,
            iconTint = iconColor
        )
    }
}

@Composable
fun syncStateContent(uiState: VenueSetupUiState, onRetry: () -> Unit, modifier: Modifier = Modifier) {
    val backgroundGradient = MaterialTheme.colorScheme.surface
    val surfaceColor = MaterialTheme.colorScheme.surfaceDim
    // A linearGradient without offsets runs from the top-left to the bottom-right corner of the
    // area it fills, here from surface to surfaceDim.
    val gradient = Brush.linearGradient(
        listOf(backgroundGradient, surfaceColor)
    )
    Box(
        modifier = Modifier.fillMaxSize().background(gradient)
    ) {

        Column(
            modifier = Modifier.fillMaxSize().padding(32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Icon for the current setup state
            AnimatedContent(

                targetState = uiState.state,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = "state_icon_animation",
                content = { state ->
                    when (state) {
                        // Any state value other than these two falls through to the check-mark
                        // placeholder.
                        VenueSetupState.CONNECTING -> loadingShimmer()
                        VenueSetupState.ERROR -> syncIndicator()
                        else -> syncPlaceholder()
                    }
                }
            )
            Spacer(modifier = Modifier.height(40.dp))

            // This is keyed on the same uiState.state as the icon above, so the icon and the text
            // cross-fade at the same moment. The labels differ only so the two animations can be
            // told apart in tooling.
            AnimatedContent(

                targetState = uiState.state,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = "text_animation",
                content = { state -> syncStateText(state, uiState) }
            )
            Spacer(modifier = Modifier.height(48.dp))

            // An action row appears only for CONNECTING (a progress bar at half of the column
            // width inside the 32dp padding) and for ERROR (a button at 60%). In other states only
            // the 48dp spacer remains.
            when (uiState.state) {
                VenueSetupState.CONNECTING -> {
                    LinearProgressIndicator(
                        modifier = Modifier
                            .fillMaxWidth(0.5f)
                            .height(4.dp)
                            .clip(RoundedCornerShape(2.dp)),
                        color = MaterialTheme.colorScheme.primary,
                        trackColor = MaterialTheme.colorScheme.surfaceContainerLow,
                        strokeCap = StrokeCap.Round,
                    )
                }

                VenueSetupState.ERROR -> {
                    // onRetry is passed straight through; preparationScreen supplies
                    // ViewModel::retry.
                    Button(
                        onClick = onRetry,
                        modifier = Modifier
                            .fillMaxWidth(0.6f)
                            .height(56.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.primary,
                        ),
                        elevation = ButtonDefaults.buttonElevation(
                            defaultElevation = 2.dp,
                            pressedElevation = 6.dp,
                        )
                    ) {
                        Text(text = "Retry")
                    }
                }

                else -> {}
            }
        }
    }
}

@Composable
fun preparationScreen(onPreparationComplete: () -> Unit) {
    // If no owner is provided, checkNotNull throws an IllegalStateException carrying this message,
    // before any ViewModel lookup.
    val owner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // Because the ViewModel is scoped to owner, recomposition gets back the same instance for as
    // long as that owner lives.
    val ViewModel = hiltViewModel<VenueSetupViewModel>(owner)
    // Every emission of uiState updates this State. Reading stateFlow.value below makes
    // preparationScreen recompose on each new snapshot.
    val stateFlow = ViewModel.uiState.collectAsState()
    val setupCompleted = stateFlow.value.setupCompleted
    // The effect is cancelled and relaunched whenever setupCompleted flips. It receives the State
    // object rather than a snapshot, so it can read values emitted after it started.
    LaunchedEffect(setupCompleted) { DefaultSelection(onPreparationComplete, stateFlow) }
    val currentState = stateFlow.value.state
    // Each change of state cancels the running effect and starts a new one with the same ViewModel
    // and State.
    LaunchedEffect(currentState) { SyncSetupEffect(ViewModel, stateFlow) }
    syncStateContent(uiState = stateFlow.value, onRetry = ViewModel::retry)
}

/** [preparationScreen] as lowered code calls it: (onPreparationComplete, composer, changed). */
@Suppress("UNUSED_PARAMETER")
fun preparationScreen(onPreparationComplete: Ha.a_2, composer: K0.s_2, changed: Int) {
    // onPreparationComplete is wrapped in a plain () -> Unit lambda so the composable overload
    // above can take it.
    K0.s_2.call(composer) { preparationScreen { onPreparationComplete() } }
}
