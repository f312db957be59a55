// Stand-in for PagingData's default cachedPageEvent lambda holder (short name Q2.x0_2): b = { null }, the default for a PagingData with no cached event.
package Q2

object x0_2 {
    @JvmField
    val b: () -> Any? = { null }
}
