// Stand-in for kotlinx.coroutines.flow.MutableStateFlow (short name Wa.b0_2): the real interface itself (an alias).
package Wa

typealias b0_2 = kotlinx.coroutines.flow.MutableStateFlow<Any?>
