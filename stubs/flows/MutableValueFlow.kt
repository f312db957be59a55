// Stand-in for kotlinx.coroutines' MutableStateFlow (invented name flows.MutableValueFlow): the real interface.
package flows

typealias MutableValueFlow<T> = kotlinx.coroutines.flow.MutableStateFlow<T>
