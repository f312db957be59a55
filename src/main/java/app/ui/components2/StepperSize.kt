package app.ui.components2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The size of a QuantityStepper: its height and button width, and its number's font size (sp). */
enum class StepperSize(val dimension: Dp, val fontSize: Int) {
    Small(32.dp, 14),
    Medium(40.dp, 16),
}

/** The colours of a QuantityStepper. */
enum class StepperStyle {
    Default,
    Primary,
}
