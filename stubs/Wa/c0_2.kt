// Stand-in for kotlinx.coroutines.flow.ReadonlySharedFlow (short name Wa.c0_2): asSharedFlow(); a real SharedFlow handing every call on to the wrapped one.
package Wa

import kotlinx.coroutines.flow.SharedFlow

class c0_2(@JvmField val flow: SharedFlow<Any?>) : SharedFlow<Any?> by flow
