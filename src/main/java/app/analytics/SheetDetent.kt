package app.analytics

/** Resting position of the charge bottom sheet, logged as `name.lowercase()` under `detent`. */
enum class SheetDetent {
    HIDDEN,
    PARTIALLY_EXPANDED,
    EXPANDED,
}
