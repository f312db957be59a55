// Stand-in for kotlinx.datetime.internal.format.Accessor (short name ib.q_2): wraps a real (library-internal) accessor; a(container) = getter(container).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package ib

import kotlinx.datetime.internal.format.Accessor

class q_2(@JvmField val real: Any) {
    @Suppress("UNCHECKED_CAST")
    fun a(container: Any?): Any? = (real as Accessor<Any?, Any?>).getter(container)
}
