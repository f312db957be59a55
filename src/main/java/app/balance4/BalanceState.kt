package app.balance4

/** The balance check's screen state under the name app.screen.ScreenLambda (kind 3) reads it by. */
typealias BalanceState = app.balance2.BalanceUiState
