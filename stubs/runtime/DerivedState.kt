// Stand-in for androidx.compose.runtime.State as derivedStateOf returns it (invented name runtime.DerivedState): the real interface itself.
package runtime

typealias DerivedState = androidx.compose.runtime.State<Any?>
