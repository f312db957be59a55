/*
 * Wraps the Throwable behind a failed request as an ApiResult; two instances are equal only when
 * their causes are equal.
 */
package app.network

public class ApiResultError(public val cause: Throwable) : ApiResult<Nothing>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiResultError) return false
        if (cause != other.cause) return false
        return true
    }

    override fun hashCode(): Int = cause.hashCode()

    /**
     * Shows only the cause's class name, or "Throwable" when the class has no simple name.
     */
    override fun toString(): String =
        "ApiResult.Error(cause=${cause::class.simpleName ?: "Throwable"})"
}
