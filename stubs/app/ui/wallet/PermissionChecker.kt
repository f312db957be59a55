// Stand-in for androidx.core.content.PermissionChecker (invented name app.ui.wallet.PermissionChecker): hands on to the real class.
package app.ui.wallet

import android.content.Context

/**
 * Permission checks; [checkSelfPermission] returns PERMISSION_GRANTED, PERMISSION_DENIED or
 * PERMISSION_DENIED_APP_OP, as the real PermissionChecker does.
 */
object PermissionChecker {
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int =
        androidx.core.content.PermissionChecker.checkSelfPermission(context, permission)
}
