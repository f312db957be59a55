// Stand-in for androidx.core.content.ContextCompat (short name N4.h3_2): a = checkSelfPermission, handed on to the real one.
package N4

import android.content.Context
import androidx.core.content.ContextCompat

object h3_2 {
    /** PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). */
    @JvmStatic
    fun a(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
