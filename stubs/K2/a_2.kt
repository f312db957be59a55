// Stand-in for kotlinx.coroutines.CoroutineScope (short name K2.a_2): the real interface itself (an alias).
package K2

typealias a_2 = kotlinx.coroutines.CoroutineScope
