package app.ui2

/**
 * Where the payment screen is in its lifecycle: idle, waiting for a card, processing, or showing
 * a result (success, failure, blocked card). Each concrete state is a subclass.
 */
abstract class PaymentState
