// Stand-in for androidx.compose.foundation.layout.PaddingValues (invented name app.layout.InnerPadding): the real type.
package app.layout

typealias InnerPadding = androidx.compose.foundation.layout.PaddingValues
