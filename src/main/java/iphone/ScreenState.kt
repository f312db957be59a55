package iphone

/** Pay-with-iPhone tile states owned by the screen itself; [Idle] draws the plain tile. */
sealed class ScreenState : PayWithIphoneButtonState {
    object Idle : ScreenState()
}
