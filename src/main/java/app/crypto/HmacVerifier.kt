package app.crypto

/**
 * Verifies HMAC-signed HCE responses. HceSessionManager takes one; the verification itself is
 * done inline there (constant-time comparison of the expected HMAC-SHA256).
 */
class HmacVerifier
