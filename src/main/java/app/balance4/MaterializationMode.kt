package app.balance4

/** CREDIT when every change adds to the wristband; OVERWRITE when any change lowers a balance. */
enum class MaterializationMode {
    CREDIT,
    OVERWRITE,
}
