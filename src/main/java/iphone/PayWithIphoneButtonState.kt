package iphone

/** State of the Pay-with-iPhone tile on the payment screen. */
interface PayWithIphoneButtonState
