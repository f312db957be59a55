package app.venue

/**
 * Phase of the venue setup screen: CONNECTING while the venue data loads (and the terminal is
 * enrolled and provisioned), SUCCESS once the venue data is in, ERROR when its load failed.
 */
enum class VenueSetupState {
    CONNECTING,
    SUCCESS,
    ERROR,
}
