package app.enrollment

/**
 * The QR payload's `terminal_id` disagrees with the JWT's `terminal_id` claim.
 */
data class BootstrapTerminalMismatch(
    val qrTerminalId: String,
    val jwtTerminalId: String,
) : ServerException("QR terminal_id disagrees with JWT terminal_id claim", null) {
    /**
     * Overrides the generated toString so neither terminal id appears when the exception is
     * printed.
     */
    override fun toString(): String = "BootstrapTerminalMismatch(qrTerminalId=<redacted>, jwtTerminalId=<redacted>)"
}
