package reader

/**
 * Reader mode is off because the activity is paused.
 */
object PausedState : ReaderState {
    override fun toString(): String = "Paused"
}
