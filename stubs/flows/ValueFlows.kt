// Stand-in for kotlinx.coroutines' MutableStateFlow(value) factory (invented name flows.ValueFlows): hands on to the real function.
package flows

import kotlinx.coroutines.flow.MutableStateFlow

object ValueFlows {
    @JvmStatic
    fun <T> create(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}
