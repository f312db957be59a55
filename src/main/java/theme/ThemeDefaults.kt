/*
 * Assembles the Material3 colour schemes and the composable that applies the app theme. lightTheme
 * takes every listed ColorScheme role from DeviceNameKey, and darkTheme takes the same roles from
 * DarkPalette. ThemedContent resolves dark mode once and uses that single flag to pick both the
 * ColorScheme and the matching BorderDefaults palette. It then builds a Typography whose display
 * and headline styles use a heading font family and whose other styles use the body family, and it
 * fixes the spacing. These four values are published through CompositionLocalProvider before
 * MaterialTheme is entered, so content can read them through the app's own locals or through
 * MaterialTheme.
 */
package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import app.runtime.Spacing
import fonts.FontResources
import fonts.bodyFontFamily
import org.jetbrains.compose.resources.Font

/**
 * Configuraciones por defecto para el sistema de temas.
 *
 * Proporciona paletas de colores y funciones para aplicar temas.
 */
object ThemeDefaults {

    /**
     * Paleta de colores para tema claro.
     *
     */
    val lightTheme = lightColorScheme(
        primary = DeviceNameKey.primary,
        onPrimary = DeviceNameKey.onPrimary,
        primaryContainer = DeviceNameKey.primaryContainer,
        onPrimaryContainer = DeviceNameKey.onPrimaryContainer,
        inversePrimary = DeviceNameKey.inversePrimary,
        secondary = DeviceNameKey.secondary,
        onSecondary = DeviceNameKey.onSecondary,
        secondaryContainer = DeviceNameKey.secondaryContainer,
        onSecondaryContainer = DeviceNameKey.onSecondaryContainer,
        tertiary = DeviceNameKey.tertiary,
        onTertiary = DeviceNameKey.onTertiary,
        tertiaryContainer = DeviceNameKey.tertiaryContainer,
        onTertiaryContainer = DeviceNameKey.onTertiaryContainer,
        background = DeviceNameKey.background,
        onBackground = DeviceNameKey.onBackground,
        surface = DeviceNameKey.surface,
        onSurface = DeviceNameKey.onSurface,
        surfaceVariant = DeviceNameKey.surfaceVariant,
        onSurfaceVariant = DeviceNameKey.onSurfaceVariant,
        surfaceTint = DeviceNameKey.surfaceTint,
        inverseSurface = DeviceNameKey.inverseSurface,
        inverseOnSurface = DeviceNameKey.inverseOnSurface,
        error = DeviceNameKey.error,
        onError = DeviceNameKey.onError,
        errorContainer = DeviceNameKey.errorContainer,
        onErrorContainer = DeviceNameKey.onErrorContainer,
        outline = DeviceNameKey.outline,
        outlineVariant = DeviceNameKey.outlineVariant,
        scrim = DeviceNameKey.scrim,
        surfaceContainer = DeviceNameKey.surfaceContainer,
        surfaceContainerHigh = DeviceNameKey.surfaceContainerHigh,
        surfaceContainerHighest = DeviceNameKey.surfaceContainerHighest,
        surfaceContainerLow = DeviceNameKey.surfaceContainerLow,
        surfaceContainerLowest = DeviceNameKey.surfaceContainerLowest
    )

    /**
     * Paleta de colores para tema oscuro
     *
     */
    val darkTheme = darkColorScheme(
        primary = DarkPalette.primary,
        onPrimary = DarkPalette.onPrimary,
        primaryContainer = DarkPalette.primaryContainer,
        onPrimaryContainer = DarkPalette.onPrimaryContainer,
        inversePrimary = DarkPalette.inversePrimary,
        secondary = DarkPalette.secondary,
        onSecondary = DarkPalette.onSecondary,
        secondaryContainer = DarkPalette.secondaryContainer,
        onSecondaryContainer = DarkPalette.onSecondaryContainer,
        tertiary = DarkPalette.tertiary,
        onTertiary = DarkPalette.onTertiary,
        tertiaryContainer = DarkPalette.tertiaryContainer,
        onTertiaryContainer = DarkPalette.onTertiaryContainer,
        background = DarkPalette.background,
        onBackground = DarkPalette.onBackground,
        surface = DarkPalette.surface,
        onSurface = DarkPalette.onSurface,
        surfaceVariant = DarkPalette.surfaceVariant,
        onSurfaceVariant = DarkPalette.onSurfaceVariant,
        surfaceTint = DarkPalette.surfaceTint,
        inverseSurface = DarkPalette.inverseSurface,
        inverseOnSurface = DarkPalette.inverseOnSurface,
        error = DarkPalette.error,
        onError = DarkPalette.onError,
        errorContainer = DarkPalette.errorContainer,
        onErrorContainer = DarkPalette.onErrorContainer,
        outline = DarkPalette.outline,
        outlineVariant = DarkPalette.outlineVariant,
        scrim = DarkPalette.scrim,
        surfaceContainer = DarkPalette.surfaceContainer,
        surfaceContainerHigh = DarkPalette.surfaceContainerHigh,
        surfaceContainerHighest = DarkPalette.surfaceContainerHighest,
        surfaceContainerLow = DarkPalette.surfaceContainerLow,
        surfaceContainerLowest = DarkPalette.surfaceContainerLowest
    )

    /**
     * Función composable para aplicar el tema a todo el contenido
     */
    @Composable
    fun ThemedContent(
        darkTheme: Boolean?,
        content: @Composable () -> Unit
    ) {
        // 0x30 = UI_MODE_NIGHT_MASK, 0x20 = UI_MODE_NIGHT_YES
        val isDarkMode: Boolean = darkTheme ?: ((LocalConfiguration.current.uiMode and 0x30) == 0x20)
        // A non-null darkTheme argument always wins; null falls back to the system night bits. For
        // example, uiMode 0x21 masks to 0x20 and gives dark, while 0x11 masks to 0x10 and gives
        // light. The darkTheme property needs the ThemeDefaults qualifier here because the
        // Boolean? parameter with the same name shadows it, whereas lightTheme has no such clash.
        val selectedColorPalette: ColorScheme = if (isDarkMode) ThemeDefaults.darkTheme else lightTheme

        // Chosen from the same flag as the ColorScheme, so the Material colours and the
        // AccountTheme read through BorderDefaults.currentColors describe the same mode.
        val selectedColors: AccountTheme = if (isDarkMode) BorderDefaults.darkColors else BorderDefaults.lightColors

        // Títulos grandes usan la familia de encabezado; el resto, la familia de cuerpo.
        val headingFamily = FontFamily(
            Font(FontResources.headingFont, FontWeight.Bold),
            Font(FontResources.headingFontEmphasis, FontWeight.ExtraBold)
        )
        // Title, body and label styles take this family; headingFamily above applies only to
        // display and headline styles and supplies only Bold and ExtraBold weights.
        val bodyFamily = bodyFontFamily()
        // Sizes, weights, line heights and other attributes come from this base, and the copy
        // below swaps only fontFamily, so a change to the base carries through to every style.
        val baseTypography: Typography = ReferenceKey.typography
        // All fifteen styles are overridden one by one; a style left out of this call would keep
        // the base typography's own font family.
        val selectedFontStyle: Typography = baseTypography.copy(
            displayLarge = baseTypography.displayLarge.copy(fontFamily = headingFamily),
            displayMedium = baseTypography.displayMedium.copy(fontFamily = headingFamily),
            displaySmall = baseTypography.displaySmall.copy(fontFamily = headingFamily),
            headlineLarge = baseTypography.headlineLarge.copy(fontFamily = headingFamily),
            headlineMedium = baseTypography.headlineMedium.copy(fontFamily = headingFamily),
            headlineSmall = baseTypography.headlineSmall.copy(fontFamily = headingFamily),
            titleLarge = baseTypography.titleLarge.copy(fontFamily = bodyFamily),
            titleMedium = baseTypography.titleMedium.copy(fontFamily = bodyFamily),
            titleSmall = baseTypography.titleSmall.copy(fontFamily = bodyFamily),
            bodyLarge = baseTypography.bodyLarge.copy(fontFamily = bodyFamily),
            bodyMedium = baseTypography.bodyMedium.copy(fontFamily = bodyFamily),
            bodySmall = baseTypography.bodySmall.copy(fontFamily = bodyFamily),
            labelLarge = baseTypography.labelLarge.copy(fontFamily = bodyFamily),
            labelMedium = baseTypography.labelMedium.copy(fontFamily = bodyFamily),
            labelSmall = baseTypography.labelSmall.copy(fontFamily = bodyFamily)
        )

        // Spacing does not depend on isDarkMode, so both modes share the same value built from 16.
        val selectedSpacing: Spacing = Spacing(16)

        // Four locals are provided. NameErrorState.localColorScheme and
        // ReferenceKey.localTypography receive the same objects passed to MaterialTheme below.
        // BorderDefaults.typography carries the AccountTheme read by BorderDefaults.currentColors,
        // and PhoneErrorKey.localSpacing carries the spacing. Code outside this block sees each
        // local's default instead.
        CompositionLocalProvider(
            NameErrorState.localColorScheme provides selectedColorPalette,
            BorderDefaults.typography provides selectedColors,
            ReferenceKey.localTypography provides selectedFontStyle,
            PhoneErrorKey.localSpacing provides selectedSpacing
        ) {
            // MaterialTheme sits inside the provider so content sees both sets of locals. It gets
            // the same scheme and typography, which keeps Material components consistent with code
            // that reads the app locals. Shapes are not passed, so MaterialTheme uses its default
            // argument for them.
            MaterialTheme(
                colorScheme = selectedColorPalette,
                typography = selectedFontStyle,
                content = content
            )
        }
    }
}
