// Stand-in for an R8-outlined ordinal() of an unboxed enum (invented name outlined.Outlined): R8 stores an unboxed enum value as its ordinal + 1.
package outlined

object Outlined {
    @JvmStatic
    fun ordinalOf(value: Int): Int = value - 1
}
