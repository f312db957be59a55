// Stand-in for Kotlin's StringBuilder helper as R8 left it (invented name tasks.SessionManager): buildString(builder, value, suffix) appends both and returns the text.
package tasks

object SessionManager {
    @JvmStatic
    fun buildString(builder: StringBuilder, value: Int, suffix: String): String = builder.append(value).append(suffix).toString()
}
