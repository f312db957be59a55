package app.icons.style

/** Stroke weight of an app icon; the material icons have the one weight, Medium. */
enum class IconWeight {
    Medium,
}
