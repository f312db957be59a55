// Stand-in for androidx.fragment.app.FragmentController (short name w.a_2): hands on to the real FragmentController created over the host (a = mHost).
package w

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentController
import androidx.fragment.app.FragmentHostCallback

class a_2(host: z2.v_2) {

    /** mHost: the host callbacks. */
    @JvmField
    val a: FragmentHostCallback<*> = host

    /** The real controller. */
    @JvmField
    val controller: FragmentController = FragmentController.createController(host)

    init {
        host.d = z2.I_2(controller, host.fragmentManager)
    }

    /** noteStateNotSaved. */
    fun k() {
        controller.noteStateNotSaved()
    }

    /** attachHost(parent): attaches the host's FragmentManager (FragmentActivity does this once a context is available). */
    fun attachHost(parent: Fragment?) {
        controller.attachHost(parent)
    }
}
