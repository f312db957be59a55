package tokens

/**
 * The tokens DAO is app.storage.TokenDao (the one WalletDatabase builds); callers that import it
 * under this package get the same interface.
 */
typealias TokenDao = app.storage.TokenDao
