package app.analytics

/** Wristband operation, logged under `op` with its wire [value]. */
enum class WristbandOp(private val wireValue: String) {
    INIT("init"),
    REGISTER("register"),
    TOPUP("topup"),
    DEBIT("debit"),
    PRELOAD_SYNC("preload_sync"),
    ;

    /** The string sent as the event parameter value. */
    fun value(): String = wireValue
}
