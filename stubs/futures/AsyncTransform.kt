// Stand-in for CameraX's futures AsyncFunction (invented name futures.AsyncTransform; the real one's non-null future cannot carry the nullable result): maps an input to a future of the output.
package futures

import concurrent.ObservableFuture

interface AsyncTransform<I, O> {
    @Throws(Exception::class)
    fun apply(input: I): ObservableFuture<O>?
}
