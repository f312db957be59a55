package app.ble.gattserver

/** Function reference to [System.currentTimeMillis]. */
object CurrentTimeMillisFunction : () -> Long {

    /**
     * Wall-clock time, which can jump when the system clock changes.
     */
    override fun invoke(): Long =
        System.currentTimeMillis()
}
