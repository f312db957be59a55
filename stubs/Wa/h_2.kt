// Stand-in for kotlinx.coroutines.flow.Flow (short name Wa.h_2): the real interface.
package Wa

typealias h_2 = kotlinx.coroutines.flow.Flow<Any?>
