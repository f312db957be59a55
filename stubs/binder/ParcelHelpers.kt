// Stand-in for Play services' parcel helpers (invented name binder.ParcelHelpers: strong-interface and typed-parcelable writes); plain stand-in over android.os.Parcel.
package binder

import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable

object ParcelHelpers {
    /** Writes the interface's Binder (null writes a null Binder). */
    @JvmStatic
    fun writeStrongInterface(parcel: Parcel, value: IInterface?) {
        parcel.writeStrongBinder(value?.asBinder())
    }

    /** Writes a presence flag (0 for null, 1 otherwise) followed by the parcelable. */
    @JvmStatic
    fun writeParcelableValue(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }
}
