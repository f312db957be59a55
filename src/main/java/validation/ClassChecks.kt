package validation

import kotlin.reflect.KClass

abstract class ClassChecks {
    /**
     * Returns normally only when this object is a ValidatedClass.
     */
    fun checkKClass(kClass: KClass<*>) {
        // Fails with a ClassCastException unless this is a ValidatedClass
        this as ValidatedClass
    }
}
