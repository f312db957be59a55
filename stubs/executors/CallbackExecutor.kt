// Stand-in for java.util.concurrent.Executor (invented name executors.CallbackExecutor): the real interface.
package executors

/** The executor a capture callback is run on. */
typealias CallbackExecutor = java.util.concurrent.Executor
