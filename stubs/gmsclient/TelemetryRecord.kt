// Stand-in for Play services' TelemetryData (the record a telemetry client logs): a parcelable list of method invocation codes; plain stand-in.
package gmsclient

import android.os.Parcel
import android.os.Parcelable

class TelemetryRecord(val apiVersion: Int, val methodInvocations: List<Int>) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(apiVersion)
        dest.writeInt(methodInvocations.size)
        methodInvocations.forEach { dest.writeInt(it) }
    }
}
