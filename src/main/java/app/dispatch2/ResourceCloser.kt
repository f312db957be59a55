/*
 * Closes the wrapped camera2.i0_2 whenever i is called, whatever the result or kind.
 */
package app.dispatch2

class ResourceCloser(
    val closeable: camera2.i0_2,
    val kind: Int,
) : U4.d_2 {
    override fun i(result: U4.o_2) {
        when (kind) {
            CLOSE_PROCESS_PROVIDER -> closeable.close()
            else -> closeable.close()
        }
    }

    private companion object {
        const val CLOSE_PROCESS_PROVIDER = 0
    }
}
