// Stand-in for androidx.compose.material3.SnackbarHostState (short name H0.E3_2): the real class itself (an alias), so it passes wherever the project takes a SnackbarHostState.
package H0

typealias E3_2 = androidx.compose.material3.SnackbarHostState
