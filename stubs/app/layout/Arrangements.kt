// Stand-in for androidx.compose.foundation.layout.Arrangement (invented name app.layout.Arrangements): the real arrangements.
package app.layout

import androidx.compose.foundation.layout.Arrangement

object Arrangements {
    val top: Arrangement.Vertical = Arrangement.Top
}
