// Stand-in for org.jetbrains.compose.resources.Font (Compose Multiplatform resources, FontResources.android.kt): hands on to androidx.compose.ui.text.font.Font with the Android font resource.
package org.jetbrains.compose.resources

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * The font of [resource] with the given [weight] and [style], loaded from the app's res/font.
 */
@Composable
fun Font(
    resource: FontResource,
    weight: FontWeight = FontWeight.Normal,
    style: FontStyle = FontStyle.Normal,
): androidx.compose.ui.text.font.Font =
    androidx.compose.ui.text.font.Font(resource.resId, weight, style)
