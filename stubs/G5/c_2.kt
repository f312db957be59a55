// Stand-in for com.google.firebase.encoders.FieldDescriptor (short name G5.c_2; what app.dispatch.DispatchBuilder.build() returns): a field name plus its properties keyed by type. Plain stand-in: Firebase encoders are not on the class path.
package G5

class c_2(
    /** The field's name. */
    @JvmField val name: String,
    properties: Map<Class<*>, Any>,
) {
    private val properties: Map<Class<*>, Any> = java.util.Collections.unmodifiableMap(HashMap(properties))

    /** getProperty(type): the property of that type, or null. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getProperty(type: Class<T>): T? = properties[type] as T?

    override fun equals(other: Any?): Boolean = other is c_2 && other.name == name && other.properties == properties
    override fun hashCode(): Int = name.hashCode() * 31 + properties.hashCode()
    override fun toString(): String = "FieldDescriptor{name=$name, properties=${properties.values}}"
}
