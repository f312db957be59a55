package session

/**
 * Summary of the operator's session shown on the settings screen. The settings state holds it as
 * null until a summary is available.
 */
class SessionSummary(
    /** Transactions of this terminal not yet synced to the server. */
    val pendingCount: Int,
)
