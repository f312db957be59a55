package app.topup.token

/** Why a variant could not be added to the cart in a token. */
enum class TokenErrorType {
    NO_PRICES_FOR_VARIANT,
    TOKEN_NOT_ACCEPTED,
    GENERIC,
}
