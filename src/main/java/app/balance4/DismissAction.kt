package app.balance4

/** How the preload was left: with its cancel button, or by tapping outside the sheet. */
enum class DismissAction {
    BUTTON,
    SCRIM,
}
