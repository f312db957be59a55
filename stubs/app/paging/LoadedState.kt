// Stand-in for androidx.paging.LoadState.Loading (invented name app.paging.LoadedState): the real type.
package app.paging

typealias LoadedState = androidx.paging.LoadState.Loading
