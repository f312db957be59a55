package flow

/** The work that a [DelayedInvocation] runs on each call. */
fun interface InvocationBlock {
    suspend fun invoke(): Any?
}
