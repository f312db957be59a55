// Stand-in for Firebase measurement's event interceptor (sees each event as it is logged); plain interface.
package measurement

import android.os.Bundle

interface EventInterceptor {
    fun onEvent(str: String?, str2: String?, bundle: Bundle?)
}
