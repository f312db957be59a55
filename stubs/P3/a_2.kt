// Stand-in for coil3.disk.DiskCache.Builder (short name P3.a_2): wraps a real builder; a = directory, c = maxSizePercent, f = maxSizeBytes are its (private) fields, written by reflection as the inlined setters do; a() = build().
package P3

import coil3.disk.DiskCache
import okio.Path

class a_2 {
    @JvmField
    val real = DiskCache.Builder()

    /** directory: where the cache files live. */
    var a: Path?
        get() = reflect.Members.get(real, "directory") as Path?
        set(value) = reflect.Members.set(real, "directory", value)

    /** maxSizePercent: the share of the volume the cache may use (0 when a fixed size is set). */
    var c: Double
        get() = reflect.Members.get(real, "maxSizePercent") as Double
        set(value) = reflect.Members.set(real, "maxSizePercent", value)

    /** maxSizeBytes: the fixed maximum size (used when maxSizePercent is 0). */
    var f: Long
        get() = reflect.Members.get(real, "maxSizeBytes") as Long
        set(value) = reflect.Members.set(real, "maxSizeBytes", value)

    /** build(). */
    fun a(): DiskCache = real.build()
}
