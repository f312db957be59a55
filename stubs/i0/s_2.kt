// Stand-in for androidx.compose.foundation.layout.BoxWithConstraintsScope (short name i0.s_2): the stand-in app.ui.layout.BoxWithConstraintsScope (an alias), whose a() is the height in dp.
package i0

typealias s_2 = app.ui.layout.BoxWithConstraintsScope
