/*
 * Animates a wallet card: one infinite transition drives a shimmer sweep, a holographic shift and
 * a vertical float, while springs flip and scale the card into view on first composition and tilt
 * it on tap. The shimmer and holographic values are passed on to FoilTokenCard, and the float,
 * flip, scale and tilt are applied through the card's modifier chain.
 */
package app.ui.wallet

import app.wallet.model.Wallet
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

@Composable
fun WalletCardShimmer(wallet: Wallet) {
    // A single transition keeps the three looping values on one clock for as long as the card
    // stays composed.
    val infiniteTransition = rememberInfiniteTransition(label = "card_shimmer")
    
    // Shimmer effect
    val shimmerProgress by infiniteTransition.animateFloat(
        initialValue = -1f,
        targetValue = 2f,
        animationSpec = infiniteRepeatable(
            animation = tween(3000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "shimmer"
    )
    
    // Holographic effect
    val holographicShift by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(8000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "holographic"
    )
    
    // Floating animation
    val floatingOffset by infiniteTransition.animateFloat(
        initialValue = -5f,
        targetValue = 5f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "floating"
    )
    
    // Starts false, so the first frame shows the card rotated 90 degrees on X, edge-on, at 80%
    // scale; the effect below sets it true and both springs settle at 0 degrees and full size,
    // overshooting a little because of the medium-bouncy damping.
    var cardFlip by remember { mutableStateOf(false) }
    val flipAnimation by animateFloatAsState(
        targetValue = if (cardFlip) 0f else 90f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessLow
        ),
        label = "flip_rotation"
    )
    
    val scaleAnimation by animateFloatAsState(
        targetValue = if (cardFlip) 1f else 0.8f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessLow
        ),
        label = "card_scale"
    )
    
    // Each tap flips this flag, swinging rotationY between 0 and 5 degrees.
    var cardTiltEnabled by remember { mutableStateOf(false) }
    val tiltAnimation by animateFloatAsState(
        targetValue = if (cardTiltEnabled) 5f else 0f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMedium
        ),
        label = "tilt"
    )

    // Flip the card into view once it enters the composition
    LaunchedEffect(Unit) {
        // Keyed on Unit, so it runs once each time the card enters the composition, not on
        // recomposition.
        cardFlip = true
    }
    
    // The card takes 90% of the width with a 1.586 width-to-height ratio, so 300 wide gives about
    // 189 tall; its shadow elevation follows the float, from 7 dp at offset -5 to 17 dp at offset
    // 5.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // Main card
        Card(
            modifier = Modifier
                .fillMaxWidth(0.9f)
                .aspectRatio(1.586f)
                .offset(y = floatingOffset.dp)
                .scale(scaleAnimation)
                .graphicsLayer {
                    rotationX = flipAnimation
                    rotationY = tiltAnimation
                }
                .shadow(
                    elevation = (floatingOffset + 12).dp,
                    shape = RoundedCornerShape(20.dp),
                    ambientColor = MaterialTheme.colorScheme.scrim.copy(alpha = 0.3f),
                    spotColor = MaterialTheme.colorScheme.scrim.copy(alpha = 0.4f)
                )
                .pointerInput(Unit) {
                    // pointerInput is keyed on Unit, so the tap detector starts once and keeps
                    // toggling the same state.
                    detectTapGestures { cardTiltEnabled = !cardTiltEnabled }
                },
            shape = RoundedCornerShape(20.dp),
            colors = CardDefaults.cardColors(containerColor = Color.Transparent)
        ) {
            // These animated values are read during composition, so this content recomposes on
            // every animation frame.
            FoilTokenCard(
                wallet = wallet,
                shimmerProgress = shimmerProgress,
                holographicShift = holographicShift
            )
        }
    }
}
