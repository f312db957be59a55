package theme

import androidx.compose.ui.graphics.Color

/**
 * Colours of the light Material colour scheme (ThemeDefaults.lightTheme): the brand green on
 * white surfaces with navy text, matching BorderDefaults.lightColors.
 */
object DeviceNameKey {
    val primary = Color(0xFF94C249)
    val onPrimary = Color(0xFF08172E)
    val primaryContainer = Color(0xFFEFF6DD)
    val onPrimaryContainer = Color(0xFF143558)
    val inversePrimary = Color(0xFFB5D97A)
    val secondary = Color(0xFF143558)
    val onSecondary = Color(0xFFFFFFFF)
    val secondaryContainer = Color(0xFFD6E3F3)
    val onSecondaryContainer = Color(0xFF08172E)
    val tertiary = Color(0xFF508CFF)
    val onTertiary = Color(0xFFFFFFFF)
    val tertiaryContainer = Color(0xFFE6EEFF)
    val onTertiaryContainer = Color(0xFF1E3F80)
    val background = Color(0xFFF7F9FC)
    val onBackground = Color(0xFF08172E)
    val surface = Color(0xFFFFFFFF)
    val onSurface = Color(0xFF08172E)
    val surfaceVariant = Color(0xFFE4E9F0)
    val onSurfaceVariant = Color(0xFF44505F)
    val surfaceTint = Color(0xFF94C249)
    val inverseSurface = Color(0xFF1B2433)
    val inverseOnSurface = Color(0xFFF4F7FB)
    val error = Color(0xFFEF4444)
    val onError = Color(0xFFFFFFFF)
    val errorContainer = Color(0xFFFDECEC)
    val onErrorContainer = Color(0xFF7A1F1F)
    val outline = Color(0xFF8A94A3)
    val outlineVariant = Color(0xFFC9D1DC)
    val scrim = Color(0xFF000000)
    val surfaceContainer = Color(0xFFF1F4F8)
    val surfaceContainerHigh = Color(0xFFEBEFF4)
    val surfaceContainerHighest = Color(0xFFE4E9F0)
    val surfaceContainerLow = Color(0xFFF7F9FC)
    val surfaceContainerLowest = Color(0xFFFFFFFF)
}
