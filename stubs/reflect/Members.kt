// Helper for the stand-ins (not a library class): reads, writes and calls private members of real library objects by reflection, for stand-ins whose library member is private.
package reflect

import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object Members {
    private val fields = ConcurrentHashMap<Pair<Class<*>, String>, Field>()
    private val methods = ConcurrentHashMap<Triple<Class<*>, String, Int>, Method>()

    /** The declared field [name] of [type] or one of its superclasses, made accessible. */
    @JvmStatic
    fun field(type: Class<*>, name: String): Field = fields.getOrPut(type to name) {
        var c: Class<*>? = type
        while (c != null) {
            try {
                return@getOrPut c.getDeclaredField(name).also { it.isAccessible = true }
            } catch (e: NoSuchFieldException) {
                c = c.superclass
            }
        }
        throw NoSuchFieldException("${type.name}.$name")
    }

    /** The value of the private field [name] of [target]. */
    @JvmStatic
    fun get(target: Any, name: String): Any? = field(target.javaClass, name).get(target)

    /** Sets the private field [name] of [target]. */
    @JvmStatic
    fun set(target: Any, name: String, value: Any?) {
        field(target.javaClass, name).set(target, value)
    }

    /** Calls the declared method [name] of [target] (looked up by name and argument count). */
    @JvmStatic
    fun call(target: Any, name: String, vararg args: Any?): Any? {
        val method = methods.getOrPut(Triple(target.javaClass, name, args.size)) {
            var c: Class<*>? = target.javaClass
            var found: Method? = null
            while (c != null && found == null) {
                found = c.declaredMethods.firstOrNull { it.name == name && it.parameterCount == args.size }
                c = c.superclass
            }
            (found ?: throw NoSuchMethodException("${target.javaClass.name}.$name/${args.size}")).also { it.isAccessible = true }
        }
        try {
            return method.invoke(target, *args)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    /** Calls the private suspend method [name] of [target] (its arguments without the continuation). */
    suspend fun callSuspend(target: Any, name: String, vararg args: Any?): Any? =
        suspendCoroutineUninterceptedOrReturn { continuation -> call(target, name, *args, continuation) }
}
