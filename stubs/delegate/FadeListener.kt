// Stand-in for AppCompatDelegateImpl's action-mode fade listeners (invented name delegate.FadeListener, a ViewPropertyAnimatorListenerAdapter): hands on to androidx.core's listener adapter.
package delegate

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListenerAdapter
import app.dispatch.DispatchHolder

/**
 * Ends a fade of the action mode bar. [kind] 2 is the fade-out when a mode is destroyed; [owner]
 * is then the mode's callback wrapper, whose secondary is the [ActivityDelegate]. At the end the
 * bar is hidden and emptied, its popup dismissed, and insets requested again.
 */
class FadeListener(@JvmField val kind: Int, @JvmField val owner: Any?) : ViewPropertyAnimatorListenerAdapter() {

    override fun onAnimationEnd(view: View) {
        if (kind != 2) return
        val delegate = (owner as DispatchHolder).secondary as ActivityDelegate
        val bar = delegate.actionModeView
        if (bar != null) {
            bar.visibility = View.GONE
            val popup = delegate.actionModePopup
            if (popup != null) {
                popup.dismiss()
            } else {
                (bar.parent as? View)?.let { ViewCompat.requestApplyInsets(it) }
            }
            (bar as? ViewGroup)?.removeAllViews()
        }
        delegate.fadeAnim?.setListener(null)
        delegate.fadeAnim = null
        delegate.subDecor?.let { ViewCompat.requestApplyInsets(it) }
    }
}
