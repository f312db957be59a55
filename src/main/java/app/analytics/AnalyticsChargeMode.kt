package app.analytics

/** Charge mode as reported to analytics, logged as `name.lowercase()` under `mode`. */
enum class AnalyticsChargeMode {
    CATALOGO,
    MONTO_LIBRE,
}
