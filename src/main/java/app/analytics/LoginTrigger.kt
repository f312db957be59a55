package app.analytics

/**
 * What started an auth or sync run, logged under `trigger`. The constant names are also stored
 * (e.g. as WorkManager input) and read back with valueOf; [value] is the wire string.
 */
enum class LoginTrigger(private val wireValue: String) {
    MANUAL("manual"),
    REACTIVE_401("reactive_401"),
    PROACTIVE("proactive"),
    RETRY_DETAIL("retry_detail"),
    ENSURE("ensure"),
    INTERNET("internet"),
    SAVE_ENQUEUE("save_enqueue"),
    PERIODIC("periodic"),
    ;

    /** The string sent as the event parameter value. */
    fun value(): String = wireValue
}
