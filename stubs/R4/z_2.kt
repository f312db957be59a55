// Stand-in for okio.Path.Companion (short name R4.z_2): j(file) = Path.get(file) (file.toOkioPath()), handed on to the real one.
package R4

import java.io.File
import okio.Path
import okio.Path.Companion.toOkioPath

object z_2 {
    @JvmStatic
    fun j(file: File): Path = file.toOkioPath()
}
