// Stand-in for Play services' module install service proxy (IInterface over the remote binder); plain stand-in.
package modules

import android.os.IBinder
import android.os.Parcel

class ModuleServiceProxy(val remote: IBinder, val descriptor: String) {
    /** Sends [parcel] one-way as transaction [code] and recycles it. */
    fun sendOneway(parcel: Parcel, code: Int) {
        try {
            remote.transact(code, parcel, null, IBinder.FLAG_ONEWAY)
        } finally {
            parcel.recycle()
        }
    }
}
