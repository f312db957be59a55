/*
 * Runs the held InvocationBlock on each suspending invoke call and returns its result.
 */
package flow

class DelayedInvocation(private val block: InvocationBlock) {
    suspend operator fun invoke(): Any? {
        return block.invoke()
    }
}
