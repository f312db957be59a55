package theme

import androidx.compose.ui.graphics.Color

/**
 * Colours of the dark Material colour scheme (ThemeDefaults.darkTheme): the brand green on navy
 * surfaces with light text, matching BorderDefaults.darkColors.
 */
object DarkPalette {
    val primary = Color(0xFF94C249)
    val onPrimary = Color(0xFF08172E)
    val primaryContainer = Color(0xFF3A5214)
    val onPrimaryContainer = Color(0xFFEFF6DD)
    val inversePrimary = Color(0xFF6F9A2E)
    val secondary = Color(0xFFA9C4E6)
    val onSecondary = Color(0xFF08172E)
    val secondaryContainer = Color(0xFF143558)
    val onSecondaryContainer = Color(0xFFD6E3F3)
    val tertiary = Color(0xFF5FA5FF)
    val onTertiary = Color(0xFF08172E)
    val tertiaryContainer = Color(0xFF1E3F80)
    val onTertiaryContainer = Color(0xFFE6EEFF)
    val background = Color(0xFF08172E)
    val onBackground = Color(0xFFF4F7FB)
    val surface = Color(0xFF0E1F38)
    val onSurface = Color(0xFFF4F7FB)
    val surfaceVariant = Color(0xFF24344D)
    val onSurfaceVariant = Color(0xFFB8C3D3)
    val surfaceTint = Color(0xFF94C249)
    val inverseSurface = Color(0xFFF4F7FB)
    val inverseOnSurface = Color(0xFF1B2433)
    val error = Color(0xFFFF5C5C)
    val onError = Color(0xFF4A0E0E)
    val errorContainer = Color(0xFF7A1F1F)
    val onErrorContainer = Color(0xFFFDECEC)
    val outline = Color(0xFF7D8BA0)
    val outlineVariant = Color(0xFF34445C)
    val scrim = Color(0xFF000000)
    val surfaceContainer = Color(0xFF13253F)
    val surfaceContainerHigh = Color(0xFF1A2D49)
    val surfaceContainerHighest = Color(0xFF223653)
    val surfaceContainerLow = Color(0xFF0F2039)
    val surfaceContainerLowest = Color(0xFF06122A)
}
