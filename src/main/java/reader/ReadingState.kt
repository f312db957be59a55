package reader

/**
 * Reader mode is on and waiting for tags.
 */
object ReadingState : ReaderState {
    override fun toString(): String = "Reading"
}
