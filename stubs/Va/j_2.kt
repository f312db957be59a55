// Stand-in for kotlinx.coroutines.channels.Channel (short name Va.j_2): the real interface itself (an alias).
package Va

typealias j_2 = kotlinx.coroutines.channels.Channel<Any?>
