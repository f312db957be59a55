// Stand-in for Play services' AppMeasurementSdk.OnEventListener (invented name events.EventCallback); plain interface.
package events

import android.os.Bundle

interface EventCallback {
    fun onEvent(origin: String, name: String, params: Bundle, timestampInMillis: Long)
}
