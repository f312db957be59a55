package app.button

/**
 * Look of a wallet action row: Primary is the highlighted action (outlined in the accent colour),
 * Standard every other one.
 */
enum class ButtonStyle {
    Primary,
    Standard,
}
