/*
 * A BleEvent carrying a session id and a raw CBOR body, with equality overridden because arrays
 * otherwise compare by identity.
 */
package ble.session

public data class CommandReceived(
    val sessionId: String,
    val cborBody: ByteArray,
) : BleEvent() {
    // Compares the body by content, not by array identity.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommandReceived) return false
        return sessionId == other.sessionId && cborBody.contentEquals(other.cborBody)
    }

    /**
     * Combines the session id with the body's content hash, so instances that are equal by content
     * also hash alike.
     */
    override fun hashCode(): Int = sessionId.hashCode() * 31 + cborBody.contentHashCode()
}
