package app.waiting

import iphone.PayWithIphoneButtonState

// The states of the Pay-with-iPhone button shown while the payment waits for a card
// (app.payment.ui.showPaymentWaitingButton); iphone.ScreenState hides the button.

/** The button is enabled. */
object WaitingStateButton : PayWithIphoneButtonState

/** Bluetooth is off: the button is disabled, with a hint that opens the Bluetooth settings. */
object WaitingStateBluetooth : PayWithIphoneButtonState

/** The Bluetooth permissions are missing: the button is disabled, with a hint that opens the app settings. */
object WaitingStateLocked : PayWithIphoneButtonState
