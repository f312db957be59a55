// Stand-in for androidx.paging.LoadState.NotLoading (invented name app.paging.EmptyLoadState): the real type.
package app.paging

typealias EmptyLoadState = androidx.paging.LoadState.NotLoading
