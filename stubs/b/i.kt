// Stand-in for androidx.activity.result.ActivityResultRegistry (short name b.i): wraps a real registry; c(key, contract, callback) = register(key, contract, callback).
package b

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultRegistry

class i(@JvmField val registry: ActivityResultRegistry) {
    /** register(key, contract, callback): the launcher for that contract. */
    fun c(key: String, contract: f.a_2, callback: ActivityResultCallback<Any?>): c.g_2 =
        c.g_2(registry.register(key, contract, callback))
}
