// Stand-in for androidx.paging.CombinedLoadStates (invented name app.paging.UiState): the real type.
package app.paging

typealias UiState = androidx.paging.CombinedLoadStates
