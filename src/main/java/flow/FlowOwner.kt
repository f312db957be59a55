package flow

/**
 * Owns a connection that has to stay up while its state flow is collected: each state change
 * checks the connection and asks for a reconnect when it is not [ConnectedState].
 */
interface FlowOwner {
    val connection: Connection

    /** Opens the connection again; [force] drops a half-open one first. */
    fun reconnect(force: Boolean)

    interface Connection {
        /** The current state: [ConnectedState] while up, another state object otherwise. */
        fun currentState(): Any
    }
}
