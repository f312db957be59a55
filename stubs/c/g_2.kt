// Stand-in for androidx.activity.result.ActivityResultLauncher (short name c.g_2): wraps a real launcher; a(input) = launch(input).
package c

import androidx.activity.result.ActivityResultLauncher

open class g_2(@JvmField val launcher: ActivityResultLauncher<Any?>) {
    /** launch(input). */
    fun a(input: Any?) {
        launcher.launch(input)
    }
}
