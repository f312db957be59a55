// Stand-in for a small library holder of one mutable value (its tag byte and kind only set it apart); plain holder.
package common

class ValueHolder(@JvmField val tag: Byte, @JvmField val kind: Int) {
    @JvmField
    var value: Any? = null
}
