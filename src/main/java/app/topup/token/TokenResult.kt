package app.topup.token

/**
 * Outcome of resolving which token a product variant is added to the cart in: Success,
 * Error, IncompatibleToken, or an unresolved choice between several price options.
 */
abstract class TokenResult
