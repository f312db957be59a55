// Stand-in for androidx.paging.LoadState.Error (invented name app.paging.LoadErrorState): the real type.
package app.paging

typealias LoadErrorState = androidx.paging.LoadState.Error
