// Stand-in for kotlinx.coroutines.Job (invented name coroutines.Job): the real interface itself.
package coroutines

typealias Job = kotlinx.coroutines.Job
