package app.analytics

/** Master-secret failure kind, logged as `name.lowercase()` under `error_kind`. */
enum class MasterSecretErrorKind {
    ATTESTATION_INVALID,
    ATTESTATION_REPLAYED,
}
