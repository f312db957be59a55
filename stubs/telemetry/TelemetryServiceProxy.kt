// Stand-in for Play services' telemetry service proxy (the IInterface over the remote binder); plain stand-in.
package telemetry

import android.os.IBinder

class TelemetryServiceProxy(val remote: IBinder, val descriptor: String)
