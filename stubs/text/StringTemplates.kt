// Stand-in for Kotlin's string-template helper as R8 left it (invented name text.StringTemplates): format(value, prefix) builds prefix + value.
package text

object StringTemplates {
    @JvmStatic
    fun format(value: Int, prefix: String): StringBuilder = StringBuilder(prefix).append(value)
}
