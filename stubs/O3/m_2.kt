// Stand-in for coil3.decode.ExifInterfaceInputStream (short name O3.m_2; private in coil): an InputStream reading through the real one, built by reflection around [delegate].
package O3

import java.io.FilterInputStream
import java.io.InputStream

class m_2(delegate: InputStream) : FilterInputStream(create(delegate)) {
    private companion object {
        fun create(delegate: InputStream): InputStream {
            val type = Class.forName("coil3.decode.ExifInterfaceInputStream")
            val constructor = type.getDeclaredConstructor(InputStream::class.java)
            constructor.isAccessible = true
            return constructor.newInstance(delegate) as InputStream
        }
    }
}
