// Stand-in for androidx.core.view.ViewCompat.requestApplyInsets (invented name viewanim.InsetsRequests): hands on to the real method.
package viewanim

import android.view.View
import androidx.core.view.ViewCompat

object InsetsRequests {
    /** Asks for window insets to be dispatched to [view] again; a missing view is skipped. */
    @JvmStatic
    fun requestApplyInsets(view: View?) {
        if (view != null) ViewCompat.requestApplyInsets(view)
    }
}
