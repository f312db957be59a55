// Stand-in for okio.internal.ResourceFileSystem (short name Tb.f_2): wraps the real file system; c = its class loader and d = its system file system (private, read by reflection); f = its ROOT path.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package Tb

import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath

class f_2(@JvmField val real: FileSystem) {
    /** classLoader: where the resources are looked up. */
    val c: ClassLoader get() = reflect.Members.get(real, "classLoader") as ClassLoader

    /** systemFileSystem: the file system directory and jar roots are opened on. */
    val d: FileSystem get() = reflect.Members.get(real, "systemFileSystem") as FileSystem

    companion object {
        /** ROOT: "/", the path every resource root is mounted at. */
        @JvmField
        val f: Path = "/".toPath()
    }
}
