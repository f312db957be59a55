/*
 * Wraps a ServerException as an EnrollState; toString prints Error(cause=…), which uses the
 * cause's own toString.
 */
package app.enrollment

data class EnrollmentError(
    val cause: ServerException,
) : EnrollState {
    override fun toString(): String = "Error(cause=$cause)"
}
