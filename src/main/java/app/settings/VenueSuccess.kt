package app.settings

/** The venue's master secret was refreshed. */
internal data object VenueSuccess : VenueResult {
    override fun toString(): String = "Success"
}
