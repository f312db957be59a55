/*
 * Event carrying a written characteristic's UUID and raw payload, with value semantics over the
 * payload bytes rather than the array reference.
 */
package app.ble.event

data class CharacteristicWritten(
    val characteristicUuid: String,
    val payload: ByteArray
) : BleEvent() {
    // Payload is compared, hashed and printed by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CharacteristicWritten) return false
        return characteristicUuid == other.characteristicUuid && payload.contentEquals(other.payload)
    }

    /**
     * Both fields feed the hash, so events equal by equals always hash alike; two separate arrays
     * holding the same bytes give one hash.
     */
    override fun hashCode(): Int = characteristicUuid.hashCode() * 31 + payload.contentHashCode()

    override fun toString(): String =
        "CharacteristicWritten(characteristicUuid=$characteristicUuid, payload=${payload.contentToString()})"
}
