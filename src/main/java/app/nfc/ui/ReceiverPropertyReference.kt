/*
 * Acts as a property reference whose get reads value from a K0.b1_2 receiver; for kind 2 it
 * instead returns the receiver's simple class name. invoke delegates to get.
 */
package app.nfc.ui

class ReceiverPropertyReference(reflected: Int, val kind: Int, ownerType: Class<*>?, receiver: Any?, name: String, desc: String) : kotlin.jvm.internal.s_2(receiver, ownerType, name, desc, reflected), Oa.i {
    override fun get(): Any? {
        when (kind) {
            0 -> return (receiver as K0.b1_2).value
            1 -> return (receiver as K0.b1_2).value
            2 -> {
                val tmp = receiver
                return tmp!!::class.java.simpleName
            }
            else -> return (receiver as K0.b1_2).value
        }
    }
    
    override fun invoke(): Any? {
        return get()
    }

    override fun computeReflected(): Oa.c_2 {
        return this
    }
}
