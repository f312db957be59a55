// Stand-in for androidx.compose.runtime.MutableState (invented name app.recomposer.MutableState): the K0.c0_2 wrapper of the real state.
package app.recomposer

typealias MutableState = K0.c0_2
