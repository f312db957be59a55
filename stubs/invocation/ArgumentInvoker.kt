// Stand-in for an unidentified library callback taking a context and one argument (invented name invocation.ArgumentInvoker): plain stand-in.
package invocation

/** Calls a function with an [InvocationContext] and one argument and returns its result. */
interface ArgumentInvoker {
    fun invoke(context: InvocationContext, obj: Any?): Any?
}
