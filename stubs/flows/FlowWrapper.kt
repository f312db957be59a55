// Stand-in for kotlinx.coroutines' ReadonlyStateFlow (invented name flows.FlowWrapper): hands on to the wrapped StateFlow.
package flows

import kotlinx.coroutines.flow.StateFlow

/**
 * A read-only view of a state flow ([kind] is the merged-class selector the code passes; 2 is
 * the read-only view). Collectors see the wrapped flow; its owner keeps the mutable one.
 */
class FlowWrapper<T>(@JvmField val kind: Int, private val flow: StateFlow<T>) : StateFlow<T> by flow
