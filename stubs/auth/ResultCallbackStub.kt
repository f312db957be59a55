// Stand-in for the Binder callback stub of a Play services remote call (invented name auth.ResultCallbackStub); plain stand-in, Play services cannot run here.
package auth

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import taskapi.TaskSource

/**
 * The callback the remote service answers on; [source] is the task the answer completes and [kind]
 * selects which callback interface of the merged stub this is.
 */
class ResultCallbackStub(@JvmField val source: TaskSource, @JvmField val kind: Int) : Binder(), IInterface {
    override fun asBinder(): IBinder = this
}
