// Stand-in for Play services' ApiFeatureRequest (the optional modules asked for): a parcelable list of feature names; plain stand-in.
package modules

import android.os.Parcel
import android.os.Parcelable

class FeatureRequest(val features: List<String>, val urgent: Boolean) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(features)
        dest.writeInt(if (urgent) 1 else 0)
    }
}
