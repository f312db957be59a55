// Stand-in for okio.internal.ZipFilesKt (short name Tb.b_2): d(zipPath, fileSystem, predicate) = openZip, handed on to the real one.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package Tb

import okio.FileSystem
import okio.Path
import okio.internal.ZipEntry
import okio.internal.openZip

object b_2 {
    /** openZip: a read-only file system over the zip's entries that [predicate] keeps. */
    @JvmStatic
    fun d(zipPath: Path, fileSystem: FileSystem, predicate: (Any?) -> Boolean): FileSystem =
        openZip(zipPath, fileSystem) { entry: ZipEntry -> predicate(entry) }
}
