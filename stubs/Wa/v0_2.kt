// Stand-in for kotlinx.coroutines.flow.StateFlowImpl (short name Wa.v0_2): a real MutableStateFlow that every call is handed on to; j(expect, update) is its compareAndSet.
package Wa

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class v0_2<T>(value: T) : MutableStateFlow<T> by MutableStateFlow(value) {
    @Suppress("UNCHECKED_CAST")
    fun j(expect: Any?, update: Any?): Boolean = compareAndSet(expect as T, update as T)
}
