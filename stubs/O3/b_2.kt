// Stand-in for coil3.decode.BitmapFactoryDecoder.ExceptionCatchingSource (short name O3.b_2; private in coil): a Source reading through the real one (built by reflection); b = the exception a read threw, if any.
package O3

import okio.ForwardingSource
import okio.Source

class b_2 private constructor(private val catching: Source, @Suppress("UNUSED_PARAMETER") marker: Unit) : ForwardingSource(catching) {
    constructor(delegate: Source) : this(create(delegate), Unit)

    /** exception: what a read of the delegate threw (BitmapFactory swallows it). */
    val b: Exception? get() = reflect.Members.get(catching, "exception") as Exception?

    private companion object {
        fun create(delegate: Source): Source {
            val type = Class.forName("coil3.decode.BitmapFactoryDecoder\$ExceptionCatchingSource")
            val constructor = type.getDeclaredConstructor(Source::class.java)
            constructor.isAccessible = true
            return constructor.newInstance(delegate) as Source
        }
    }
}
