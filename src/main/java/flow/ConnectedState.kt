package flow

/** The state of a [FlowOwner]'s connection while it is up. */
object ConnectedState {
    override fun toString(): String = "Connected"
}
