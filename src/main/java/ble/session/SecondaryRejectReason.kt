package ble.session

/**
 * Why a session was given up or a client turned away.
 */
enum class SecondaryRejectReason {
    /** The client disconnected after its command was handled. */
    LOCAL_DONE,
    /** The client disconnected before writing a command. */
    REMOTE_DISCONNECT,
    /** The negotiated MTU is below the required minimum. */
    MTU_TOO_SMALL,
    /** A second client tried to connect while one was already being served. */
    SECONDARY_CLIENT_REJECTED,
}
