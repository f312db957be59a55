// Stand-in for kotlinx.coroutines.CoroutineScope (invented name coroutines.Scope): the real interface itself.
package coroutines

typealias Scope = kotlinx.coroutines.CoroutineScope
