/*
 * Two extensions on pb.e_2 pass a class name with its property a to tb.a0_2.k, then throw
 * NullPointerException, so neither returns normally.
 */
package app.ui2

@JvmField
var sSerializationCache: j1.e_2? = null

fun pb.e_2.throwMissingSerializer(decoder: sb.a_2, className: String?) {
    decoder.c()
    val baseClass = a
    tb.a0_2.k(className, baseClass)
    throw NullPointerException()
}

fun pb.e_2.encodePolymorphic(encoder: sb.d_2, value: Any) {
    encoder.c()
    val baseClass = a
    (baseClass as kotlin.jvm.internal.e_2).h(value)
    val valueClass = kotlin.jvm.internal.y_2.a(value.javaClass)
    val className = valueClass.g()
    tb.a0_2.k(className ?: valueClass.toString(), baseClass)
    throw NullPointerException()
}
