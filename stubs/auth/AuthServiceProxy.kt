// Stand-in for Play services' BaseProxy of the sign-in/identity service (invented name auth.AuthServiceProxy): sends transactions through android.os.IBinder.
package auth

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

/** Client-side proxy of a remote service: [descriptor] is the interface token, [remote] the service's Binder. */
open class AuthServiceProxy(private val remote: IBinder, @JvmField val descriptor: String) : IInterface {

    override fun asBinder(): IBinder = remote

    /** One-way transaction with [code]: returns without waiting for a reply; [data] is recycled afterwards. */
    fun transactOneWay(data: Parcel, code: Int) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY)
        } finally {
            data.recycle()
        }
    }
}
