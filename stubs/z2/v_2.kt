// Stand-in for androidx.fragment.app.FragmentActivity.HostCallbacks (short name z2.v_2): a real FragmentHostCallback for the activity; d is its FragmentManager (z2.I_2), e the host object.
package z2

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentHostCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner
import com.symetia.mobile.terminal.MainActivity
import java.io.FileDescriptor
import java.io.PrintWriter

class v_2(private val hostActivity: ComponentActivity) :
    FragmentHostCallback<Any>(hostActivity, Handler(Looper.getMainLooper()), 0),
    ViewModelStoreOwner, SavedStateRegistryOwner, OnBackPressedDispatcherOwner, ActivityResultRegistryOwner {

    /** The host object (onGetHost): the hostActivity. */
    @JvmField
    val e: Any? = hostActivity

    /** The host's FragmentManager; bound when the FragmentController (w.a_2) is created over this host. */
    lateinit var d: I_2

    override fun onGetHost(): Any = hostActivity

    override fun onGetLayoutInflater(): LayoutInflater =
        hostActivity.layoutInflater.cloneInContext(hostActivity)

    override fun onDump(prefix: String, fd: FileDescriptor?, writer: PrintWriter, args: Array<String>?) {
        hostActivity.dump(prefix, fd, writer, args)
    }

    override fun onSupportInvalidateOptionsMenu() {
        hostActivity.invalidateMenu()
    }

    override fun onShouldShowRequestPermissionRationale(permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(hostActivity, permission)

    override fun onHasWindowAnimations(): Boolean = hostActivity.window != null

    override fun onGetWindowAnimations(): Int =
        hostActivity.window?.attributes?.windowAnimations ?: 0

    override fun onFindViewById(id: Int): View? = hostActivity.findViewById(id)

    override fun onHasView(): Boolean = hostActivity.window?.peekDecorView() != null

    /** FragmentActivity's fragment lifecycle (its own LifecycleRegistry), else the activity's. */
    override val lifecycle: Lifecycle
        get() {
            val fragmentLifecycle: F2.t_2? = (hostActivity as? MainActivity)?.lifecycleRegistry
            return fragmentLifecycle?.registry ?: hostActivity.lifecycle
        }

    override val viewModelStore: ViewModelStore
        get() = hostActivity.viewModelStore

    override val savedStateRegistry: SavedStateRegistry
        get() = hostActivity.savedStateRegistry

    override val onBackPressedDispatcher: OnBackPressedDispatcher
        get() = hostActivity.onBackPressedDispatcher

    override val activityResultRegistry: ActivityResultRegistry
        get() = hostActivity.activityResultRegistry
}
