package theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import app.runtime.CardStyle

/**
 * The app's own colours beside the Material scheme (BorderDefaults.lightColors / darkColors),
 * provided by ThemeDefaults.ThemedContent under BorderDefaults.typography.
 *
 * @property card Shape of the cards
 * @property logo Colour the brand logo is tinted with
 * @property confirmedStatus Colours of a confirmed item's status badge
 * @property upcomingStatus Colours of an upcoming item's status badge
 * @property failedStatus Colours of a failed item's status badge
 * @property processingStatus Colours of a status badge while the item is being processed
 * @property border Outline and glow of highlighted elements (BorderDefaults.border)
 * @property container Card colour of a wallet action row (app.ui2.ListItem), enabled or not
 * @property content Text colour of a wallet action row
 * @property accent Icon colour of a wallet action row
 * @property outline Outline of a wallet action row (the Primary one also glows with it)
 */
@Immutable
data class AccountTheme(
    val primary: Color,
    val primaryVariant: Color,
    val secondary: Color,
    val secondaryVariant: Color,
    val card: CardStyle,
    val logo: Color,
    val confirmedStatus: InstrumentBalanceTokenDtoCompanion,
    val upcomingStatus: InstrumentBalanceTokenDtoCompanion,
    val failedStatus: InstrumentBalanceTokenDtoCompanion,
    val processingStatus: InstrumentBalanceTokenDtoCompanion,
    val border: PhoneErrorState,
    val container: Color,
    val content: Color = logo,
    val accent: Color = primary,
    val outline: PhoneErrorState = border,
)
