// Stand-in for Firebase encoders' FieldDescriptor.Builder (withProperty = add, build = build); plain stand-in, Firebase cannot run here.
package app.dispatch

import fielddescriptor.FieldDescriptor
import java.util.Collections

/**
 * Collects the properties of one field, keyed by their type; build makes the field's
 * [FieldDescriptor] from the name and a copy of the properties.
 */
open class DispatchBuilder(private val name: String) {
    private val properties = HashMap<Class<*>, Any>()

    fun add(property: Any): DispatchBuilder {
        properties[property.javaClass] = property
        return this
    }

    fun build(): FieldDescriptor = FieldDescriptor(name, Collections.unmodifiableMap(HashMap(properties)))
}
