package app.ui.tokens

/** Sizes of icon tiles: [size] is the tile's edge in dp; the icon takes half of it. */
enum class IconSize(val size: Int) {
    Small(32),
    Medium(40),
    Large(72),
}
