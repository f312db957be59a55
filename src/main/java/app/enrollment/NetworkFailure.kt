/*
 * Passes the underlying Throwable to ServerException as its cause; toString prints
 * Network(cause=…).
 */
package app.enrollment

/** Network-layer failure. */
data class NetworkFailure(
    override val cause: Throwable,
) : ServerException("Network failure", cause) {
    override fun toString(): String = "Network(cause=$cause)"
}
