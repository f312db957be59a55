package app.analytics

/** Hardware backing of the enrolled key; the wire value is the lowercased name. */
enum class SecurityLevel {
    STRONGBOX,
    TEE,
    UNKNOWN,
}
