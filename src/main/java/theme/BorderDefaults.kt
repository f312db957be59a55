/*
 * Defines the two AccountTheme palettes, the composition local that carries the active one,
 * accessors that read it, and a modifier that draws a PhoneErrorState border.
 * ThemeDefaults.ThemedContent picks lightColors or darkColors from the dark-mode flag and provides
 * it through the typography local. currentColors, or its overload that takes a composer, returns
 * the value set by the nearest provider. Both palettes share the same primary, primaryVariant,
 * secondaryVariant, card and border values. They differ in secondary, logo, the four status token
 * sets and container, which comes from DeviceNameKey.surface in light mode and DarkPalette.surface
 * in dark mode. In darkColors each status background is its indicator colour at alpha 0x24 and
 * each status border equals its indicator, while lightColors uses separate opaque background and
 * border colours.
 */
package theme

import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import app.runtime.CardStyle
import drawing.DrawCallback

/**
 * Configuraciones por defecto para componentes de borde
 *
 * Proporciona paletas de colores y utilidades
 * comunes para la aplicación.
 */
object BorderDefaults {
    /**
     * Paleta de colores para tema claro.
     */
    val lightColors = AccountTheme(
        primary = Color(0xFF94C249),
        primaryVariant = Color(0xFF6F9A2E),
        secondary = Color(0xFFEFF6DD),
        secondaryVariant = Color(0xFF143558),
        card = CardStyle(16),
        logo = Color(0xFF08172E),
        confirmedStatus = InstrumentBalanceTokenDtoCompanion(
            indicator = Color(0xFF94C249),
            text = Color(0xFF143558),
            background = Color(0xFFEFF6DD),
            border = Color(0xFF6F9A2E)
        ),
        upcomingStatus = InstrumentBalanceTokenDtoCompanion(
            indicator = Color(0xFFFFB432),
            text = Color(0xFF08172E),
            background = Color(0xFFFFF3DD),
            border = Color(0xFF7A4F00)
        ),
        failedStatus = InstrumentBalanceTokenDtoCompanion(
            indicator = Color(0xFFEF4444),
            text = Color(0xFFFFFFFF),
            background = Color(0xFFFDECEC),
            border = Color(0xFF7A1F1F)
        ),
        processingStatus = InstrumentBalanceTokenDtoCompanion(
            indicator = Color(0xFF508CFF),
            text = Color(0xFFFFFFFF),
            background = Color(0xFFE6EEFF),
            border = Color(0xFF1E3F80)
        ),
        border = PhoneErrorState(
            color = Color(0xFF94C249).copy(alpha = 0.5f),
            width = 1,
            backgroundLow = Color(0xFF94C249).copy(alpha = 0.28f),
            cornerRadius = 40,
            0
        ),
        container = DeviceNameKey.surface
    )

    /**
     * Paleta de colores para tema oscuro
     */
    val darkColors = AccountTheme(
        primary = Color(0xFF94C249),
        primaryVariant = Color(0xFF6F9A2E),
        secondary = Color(0x2494C249),
        secondaryVariant = Color(0xFF143558),
        card = CardStyle(16),
        logo = Color(0xFFF4F7FB),
        confirmedStatus = InstrumentBalanceTokenDtoCompanion(
            indicator = Color(0xFF94C249),
            text = Color(0xFF143558),
            background = Color(0x2494C249),
            border = Color(0xFF94C249)
        ),
        upcomingStatus = InstrumentBalanceTokenDtoCompanion(
            indicator = Color(0xFFFFB432),
            text = Color(0xFF08172E),
            background = Color(0x24FFB432),
            border = Color(0xFFFFB432)
        ),
        failedStatus = InstrumentBalanceTokenDtoCompanion(
            indicator = Color(0xFFFF5C5C),
            text = Color(0xFFFFFFFF),
            background = Color(0x24FF5C5C),
            border = Color(0xFFFF5C5C)
        ),
        processingStatus = InstrumentBalanceTokenDtoCompanion(
            indicator = Color(0xFF5FA5FF),
            text = Color(0xFFFFFFFF),
            background = Color(0x245FA5FF),
            border = Color(0xFF5FA5FF)
        ),
        border = PhoneErrorState(
            color = Color(0xFF94C249).copy(alpha = 0.5f),
            width = 1,
            backgroundLow = Color(0xFF94C249).copy(alpha = 0.28f),
            cornerRadius = 40,
            0
        ),
        container = DarkPalette.surface
    )

    /**
     * Proveedor local de tema de colores.
     */
    val typography = staticCompositionLocalOf<AccountTheme>(io.ktor.http.b_2(28))

    /**
     * Obtiene la paleta de colores actual desde el contexto de composición
     *
     */
    val currentColors: AccountTheme
        /**
         * The getter is composable because CompositionLocal.current can only be read during
         * composition. It returns the AccountTheme from the nearest provider of typography, or the
         * default given to staticCompositionLocalOf when no provider encloses the caller. Because
         * the local is static, providing a different palette recomposes the whole provided
         * subtree, not only the places that read it.
         */
        @Composable
        get() = typography.current

    /** currentColors as lowered code reads it, with the composer given. */
    fun currentColors(composer: K0.s_2): AccountTheme = K0.s_2.call(composer) { currentColors }

    /**
     * Aplica un borde con estilo a un elemento.
     *
     */
    fun border(
        border: PhoneErrorState,
        shape: o0.e_2
    ) = androidx.compose.ui.draw.a_2
        .b(Modifier, DrawCallback(border, 24, shape))
        .border(border.width, SolidColor(border.color), shape)
}
