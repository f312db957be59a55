package app.balance4

/** Why the backend's preload balance could not be had. */
enum class BackendFailureReason {
    /** The backend has no preload for the wristband. */
    NO_QUOTE,

    /** The preload exists but cannot be applied yet. */
    QUOTE_NOT_PUBLISHABLE,

    /** The terminal's session was rejected. */
    AUTH,

    /** The request did not get an answer. */
    TRANSPORT,

    /** Any other answer. */
    OTHER,
}
