// Stand-in for androidx.compose.ui.unit.IntSize's equals on packed values (short name S1.l_2): a(a, b) = IntSize.equals-impl0, true when the packed sizes are equal.
package S1

object l_2 {
    @JvmStatic
    fun a(first: Long, second: Long): Boolean = first == second
}
