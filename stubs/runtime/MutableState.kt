// Stand-in for androidx.compose.runtime.MutableState (invented name runtime.MutableState): the real interface itself.
package runtime

typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
