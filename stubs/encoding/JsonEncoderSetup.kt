// Stand-in for Firebase encoders-json's JsonDataEncoderBuilder settings (invented name encoding.JsonEncoderSetup): the registered encoders and the null-values flag; plain holder, Firebase cannot run here.
package encoding

/** Writes one value of a registered type through the writer (fields with add(name, value), or a single value with add(value)). */
typealias JsonValueEncoder = (Any, JsonObjectWriter) -> Unit

class JsonEncoderSetup(
    @JvmField val objectEncoders: Map<Class<*>, JsonValueEncoder>,
    @JvmField val valueEncoders: Map<Class<*>, JsonValueEncoder>,
    @JvmField val fallbackEncoder: JsonValueEncoder?,
    @JvmField val ignoreNullValues: Boolean,
)
