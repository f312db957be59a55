// Stand-in for androidx.appcompat.app.AppCompatDelegateImpl's action-mode state (invented name delegate.ActivityDelegate): plain stand-in, the real fields are package-private.
package delegate

import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.PopupWindow
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.appcompat.view.ActionMode
import androidx.core.view.ViewPropertyAnimatorCompat

/**
 * The parts of an activity's AppCompat delegate that a floating action mode touches: the window
 * and its sub-decor, the action mode and its bar view, the popup the bar may be shown in, and the
 * running fade of that bar.
 */
open class ActivityDelegate(@JvmField val window: Window) {

    /** The content root inside the decor view; insets are re-requested on it when a mode ends. */
    @JvmField
    var subDecor: View? = null

    /** The current action mode, or null when none is shown. */
    @JvmField
    var actionMode: ActionMode? = null

    /** The action mode bar. */
    @JvmField
    var actionModeView: View? = null

    /** The popup the bar is shown in when the window has no room for it, else null. */
    @JvmField
    var actionModePopup: PopupWindow? = null

    /** The running fade of the bar, or null. */
    @JvmField
    var fadeAnim: ViewPropertyAnimatorCompat? = null

    /** Shows the popup at the top of the window; posted on the decor view. */
    @JvmField
    val showActionModePopup: Runnable = Runnable {
        val popup = actionModePopup
        val anchor = actionModeView
        if (popup != null && anchor != null) {
            popup.showAtLocation(anchor, Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, 0)
        }
    }

    private var backCallback: OnBackInvokedCallback? = null

    /**
     * While an action mode is shown, back finishes it: from Android 13 a back callback is
     * registered on the window for as long as a mode exists, and removed when it ends.
     */
    fun updateBackCallbackState() {
        if (Build.VERSION.SDK_INT < 33) return
        val dispatcher = window.onBackInvokedDispatcher
        val shouldRegister = actionMode != null
        val registered = backCallback
        if (shouldRegister && registered == null) {
            val callback = OnBackInvokedCallback { actionMode?.finish() }
            dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback)
            backCallback = callback
        } else if (!shouldRegister && registered != null) {
            dispatcher.unregisterOnBackInvokedCallback(registered)
            backCallback = null
        }
    }
}
