// Stand-in for the View the fragment layout inflater factory returns (short name z2.x_2): the real android.view.View (only Kotlin code names it).
package z2

typealias x_2 = android.view.View
