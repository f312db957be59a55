package app.analytics

/** Barcode lookup result, logged as `name.lowercase()` under `result`. */
enum class FetchResult {
    HIT,
    MISS,
}
