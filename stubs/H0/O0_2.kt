// Stand-in for a material3 callback a merged lambda runs before reporting the action handled (short name H0.O0_2; the library class could not be told from its one call site): invoke() runs it.
package H0

fun interface O0_2 {
    fun invoke()
}
