// Stand-in for Play services' GmsClient of the sign-in/identity service (invented name auth.AuthClient); plain interface, Play services cannot run here.
package auth

import android.os.IInterface

interface AuthClient {
    /** The connected remote service (its Binder proxy). */
    fun getService(): IInterface
}
