package app.nfc

/** Time source backed by a reference to `System::currentTimeMillis`. */
object CurrentTimeMillisFunction {
    /**
     * Each call reads the clock again; no value is cached.
     */
    val timeSource: () -> Long = System::currentTimeMillis
}
