package app.analytics

/** Success or error of a remote call, logged as `name.lowercase()` under `result`. */
enum class BalanceResult {
    SUCCESS,
    ERROR,
}
