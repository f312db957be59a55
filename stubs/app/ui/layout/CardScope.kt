// Stand-in for androidx.compose.foundation.layout.ColumnScope (invented name app.ui.layout.CardScope, the receiver of a DropdownMenu's content): the real interface.
package app.ui.layout

typealias CardScope = androidx.compose.foundation.layout.ColumnScope
