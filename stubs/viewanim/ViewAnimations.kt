// Stand-in for androidx.core.view.ViewCompat.animate (invented name viewanim.ViewAnimations): hands on to the real method.
package viewanim

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat

object ViewAnimations {
    /** The property animator of [view] (alpha, translation, listener, cancel). */
    @JvmStatic
    fun animate(view: View?): ViewPropertyAnimatorCompat = ViewCompat.animate(requireNotNull(view) { "No view to animate" })
}
