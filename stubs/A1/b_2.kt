// Stand-in for a bring-into-view bounds provider (short name A1.b_2): the real () -> Rect? function type.
package A1

typealias b_2 = () -> androidx.compose.ui.geometry.Rect?
