package app.ui2

/**
 * The step a top-up screen is in: loading the tokens, ready for input, reading or writing the
 * card, or one of the outcomes (success, blocked card, no tokens). The steps live next to the
 * top-up view model, so this base is abstract rather than sealed.
 */
abstract class PaymentState2
