package app.transaction.sync3

/**
 * No sync is running.
 */
object LoadIdle : LoadEvent() {
    override fun toString(): String = "Idle"
}
