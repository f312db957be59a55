// Stand-in for androidx.collection's throw helpers (invented name errors.Failures): the throw is outlined so callers stay small.
package errors

object Failures {
    @JvmStatic
    fun throwIndexOutOfBounds(message: String): Nothing = throw IndexOutOfBoundsException(message)
}
