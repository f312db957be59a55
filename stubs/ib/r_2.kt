// Stand-in for kotlinx.datetime.internal.format.PropertyAccessor (short name ib.r_2): wraps the real (library-internal) accessor; a = its property, b(container) = getter(container).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package ib

import kotlin.reflect.KMutableProperty1
import kotlinx.datetime.internal.format.PropertyAccessor

class r_2(@JvmField val real: Any) {
    @Suppress("UNCHECKED_CAST")
    private val accessor get() = real as PropertyAccessor<Any?, Any?>

    /** property: the mutable property the field is read from and written to. */
    @Suppress("UNCHECKED_CAST")
    val a: KMutableProperty1<Any?, Any?> get() = reflect.Members.get(real, "property") as KMutableProperty1<Any?, Any?>

    /** getter(container): the field's value, null when unset. */
    fun b(container: Any?): Any? = accessor.getter(container)
}
