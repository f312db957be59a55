/*
 * Success state that holds the registered card UID, name, email and the optional consumerId, with
 * equality based on these values.
 */
package app.registration3

class RegistrationSuccess(
    val cardUid: String,
    val name: String,
    val email: String,
    val consumerId: String?
) : RegistrationState() {

    /**
     * Two instances are equal only when all four fields match; null consumerIds count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegistrationSuccess) return false

        if (cardUid != other.cardUid) return false
        if (name != other.name) return false
        if (email != other.email) return false
        if (consumerId != other.consumerId) return false

        return true
    }

    /**
     * The fields are combined with multiplier 31, and a null consumerId adds 0, so equal instances
     * always get the same hash.
     */
    override fun hashCode(): Int {
        var result = cardUid.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + email.hashCode()
        return result * 31 + (consumerId?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "Success(cardUid=$cardUid, name=$name, email=$email, consumerId=$consumerId)"
    }
}
