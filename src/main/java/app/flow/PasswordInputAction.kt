package app.flow

import android.content.Context
import app.dispatch2.openAppSettings

/**
 * Click callbacks merged into one class; [kind] picks the body and [target], [argument] hold what
 * it captured. Kind 12 opens this app's settings page (target: the Context) and runs argument
 * (a () -> Unit) if that fails; kind 15 hands the captured item (argument) to target, a
 * (item) -> Unit.
 */
class PasswordInputAction(
    private val target: Any?,
    private val kind: Int,
    private val argument: Any?,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            12 -> openAppSettings(target as Context, argument as () -> Unit)
            15 -> (target as (Any?) -> Any?).invoke(argument)
            else -> throw IllegalStateException("PasswordInputAction: unknown kind $kind")
        }
    }
}
