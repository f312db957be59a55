package app.nfc.ui

/**
 * The two resting positions of a swipe-to-reveal row: OPEN shows the actions behind it (anchored at
 * the row's width), CLOSED covers them (anchored at 0).
 */
enum class ButtonLayout {
    OPEN,
    CLOSED,
}
