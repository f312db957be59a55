package app.events

/**
 * One-off events of a balance check (started, success, error, cancelled), sent to the screen
 * through BalanceViewModel.events. Abstract rather than sealed because its subtypes live in
 * app.balance2.
 */
abstract class BalanceEvent
