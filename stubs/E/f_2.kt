// Stand-in for activity-compose's result callback lambda (short name E.f_2, kind 11): a real ActivityResultCallback calling the current onResult kept in the state.
package E

import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.State

class f_2(private val kind: Int, private val target: Any?) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (kind) {
            // rememberLauncherForActivityResult: registry.register(key, contract) { currentOnResult.value(it) }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val onResult = (target as State<*>).value as (Any?) -> Any?
                onResult(result)
            }
            else -> throw IllegalArgumentException("Unknown callback kind $kind")
        }
    }
}
