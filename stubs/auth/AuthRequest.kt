// Stand-in for a Play services SafeParcelable request of the sign-in/identity service (invented name auth.AuthRequest); plain interface, Play services cannot run here.
package auth

import android.os.Parcelable

/** A request sent to the remote service; written into the call's Parcel. */
interface AuthRequest : Parcelable
