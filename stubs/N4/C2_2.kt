// Stand-in for com.google.common.collect.CollectPreconditions (short name N4.C2_2): checkEntryNotNull / checkNonnegative, same checks and messages as Guava.
package N4

object C2_2 {
    /** checkEntryNotNull(key, value). */
    @JvmStatic
    fun a(key: Any?, value: Any?) {
        if (key == null) throw NullPointerException("null key in entry: null=$value")
        if (value == null) throw NullPointerException("null value in entry: $key=null")
    }

    /** checkNonnegative(value, name). */
    @JvmStatic
    fun b(value: Int, name: String): Int {
        if (value < 0) throw IllegalArgumentException("$name cannot be negative but was: $value")
        return value
    }
}
