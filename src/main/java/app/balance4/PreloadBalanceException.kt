/*
 * An exception that carries a backend failure reason; its message names that reason's runtime
 * class.
 */
package app.balance4

import app.balance4.BackendFailureReason as BalanceFetchFailure

class PreloadBalanceException(
    val fetcher: BalanceFetchFailure
) : Exception(
    "Preload balance fetch failed: ${fetcher::class.simpleName}"
)
