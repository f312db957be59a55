// Stand-in for the pulse animation state that CornerMarkDrawer takes (invented name app.ui.shape.Shape): the callbacks.F_2 wrapper of InfiniteTransition's animation state.
package app.ui.shape

typealias Shape = callbacks.F_2
