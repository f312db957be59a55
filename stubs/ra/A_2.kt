// Stand-in for kotlin.Unit (short name ra.A_2): Java code declares locals of type ra.A_2 and assigns ra.A_2.a,
// so this is a singleton class of its own (kotlin.Unit is final). It prints as "kotlin.Unit" like the real one.
package ra

class A_2 private constructor() {
    override fun toString(): String = "kotlin.Unit"

    companion object {
        /** The single value (the project's Unit result). */
        @JvmField
        val a: A_2 = A_2()
    }
}
