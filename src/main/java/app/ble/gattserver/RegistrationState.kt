package app.ble.gattserver

import java.security.SecureRandom

/**
 * Hands out BLE session ids: 16 random bytes as 32 uppercase hex digits, new on every call.
 */
internal class RegistrationState {
    private val random = SecureRandom()

    fun nextId(): String {
        val bytes = ByteArray(16)
        random.nextBytes(bytes)
        return bytes.joinToString("") { "%02X".format(it) }
    }
}
