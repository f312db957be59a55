// Stand-in for androidx.camera.core.internal.compat.quirk.DeviceQuirks (invented name quirks.DeviceQuirks): hands on to the real class.
package quirks

import androidx.camera.core.impl.Quirks

/** The camera quirks of this device; quirks.get(SomeQuirk::class.java) is null when absent. */
object DeviceQuirks {
    @JvmStatic
    val quirks: Quirks
        get() = androidx.camera.core.internal.compat.quirk.DeviceQuirks.getAll()
}
