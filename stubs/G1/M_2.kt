// Stand-in for androidx.compose.ui.text.TextRange's equals on packed values (short name G1.M_2): b(a, b) = TextRange.equals-impl0.
package G1

object M_2 {
    @JvmStatic
    fun b(first: Long, second: Long): Boolean = first == second
}
