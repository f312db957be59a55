// Stand-in for kotlinx.coroutines.scheduling.DefaultScheduler's type (short name ab.e_2): the real CoroutineDispatcher.
package ab

typealias e_2 = kotlinx.coroutines.CoroutineDispatcher
