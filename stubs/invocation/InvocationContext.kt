// Stand-in for an unidentified library call context (invented name invocation.InvocationContext): plain stand-in.
package invocation

/** The context an [ArgumentInvoker] is called in. */
interface InvocationContext
