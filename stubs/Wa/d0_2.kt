// Stand-in for kotlinx.coroutines.flow.ReadonlyStateFlow (short name Wa.d0_2): asStateFlow() of a MutableStateFlow; a real StateFlow handing every call on to the real read-only view.
package Wa

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class d0_2 private constructor(private val real: StateFlow<Any?>) : StateFlow<Any?> by real {
    constructor(flow: MutableStateFlow<Any?>) : this(flow.asStateFlow())

    override fun toString(): String = real.toString()
}
