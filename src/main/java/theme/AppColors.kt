@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package theme

/**
 * The app's own colours (the [AccountTheme] that [BorderDefaults.typography] provides) as the
 * transaction rows colour their type labels: [accent] for top-ups, [highlight] for refunds and
 * repairs, packed as Compose colours.
 */
class AppColors(theme: AccountTheme) {
    @JvmField val accent: Long = theme.primary.value.toLong()
    @JvmField val highlight: Long = theme.upcomingStatus.indicator.value.toLong()
}

/** The current [AppColors], read from [BorderDefaults.typography] as lowered code reads a local. */
@JvmField
val LocalAppColors: K0.c1_2 = object : K0.c1_2() {
    override fun read(composer: K0.s_2): Any? = AppColors(composer.real.consume(BorderDefaults.typography))
}
