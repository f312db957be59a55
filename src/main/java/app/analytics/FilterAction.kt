package app.analytics

/** Transaction-list filter the user applied, logged as `name.lowercase()` under `filter`. */
enum class FilterAction {
    DATE,
    SYNC,
    TYPE,
}
