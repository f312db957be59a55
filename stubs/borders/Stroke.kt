// Stand-in for androidx.compose.foundation.BorderStroke (invented name borders.Stroke): the real class itself.
package borders

typealias Stroke = androidx.compose.foundation.BorderStroke
