// Stand-in for androidx.compose.foundation.layout.ColumnScope (short name i0.v_2): the real interface (an alias).
package i0

typealias v_2 = androidx.compose.foundation.layout.ColumnScope
