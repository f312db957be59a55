// Stand-in for Firebase encoders' FieldDescriptor.Builder (withProperty = add, build = build); plain stand-in, Firebase cannot run here.
package app.dispatch

/**
 * Collects the properties of one field; build hands them to the descriptor type the caller names
 * (G5.c_2), which takes the builder itself.
 */
abstract class DispatchBuilder {
    /** Properties in the order they were added. */
    @JvmField
    val properties: MutableList<Any> = ArrayList()

    fun add(property: Any): DispatchBuilder {
        properties.add(property)
        return this
    }

    abstract fun build(): G5.c_2
}
