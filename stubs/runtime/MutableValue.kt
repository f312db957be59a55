// Stand-in for androidx.compose.runtime.MutableState (invented name runtime.MutableValue): the real interface itself.
package runtime

typealias MutableValue = androidx.compose.runtime.MutableState<Any?>
