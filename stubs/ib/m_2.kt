// Stand-in for kotlinx.datetime.internal.format.NamedUnsignedIntFieldFormatDirective (short name ib.m_2): wraps the real directive; a = its field (a = accessor, b = minValue, d = name), b = its value names.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package ib

import kotlinx.datetime.internal.format.NamedUnsignedIntFieldFormatDirective
import kotlinx.datetime.internal.format.UnsignedFieldSpec

class m_2(@JvmField val real: Any) {
    private val directive get() = real as NamedUnsignedIntFieldFormatDirective<*>

    /** field. */
    val a: Field get() = Field(directive.field)

    /** values: the names, the first one for minValue. */
    @Suppress("UNCHECKED_CAST")
    val b: List<String> get() = reflect.Members.get(real, "values") as List<String>

    class Field(@JvmField val real: Any) {
        private val spec get() = real as UnsignedFieldSpec<*>

        /** accessor. */
        val a: AccessorRef get() = AccessorRef(spec.accessor)

        /** minValue. */
        val b: Int get() = spec.minValue

        /** name. */
        val d: String get() = spec.name
    }

    /** The field's accessor: b(container) = getter(container). */
    class AccessorRef(@JvmField val real: Any) {
        @Suppress("UNCHECKED_CAST")
        fun b(container: Any?): Any? = (real as kotlinx.datetime.internal.format.Accessor<Any?, Any?>).getter(container)
    }
}
