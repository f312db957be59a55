// Stand-in for Compose runtime's SlotWriter trace builder (short name N4.u_2; a runtime newer than this build's Compose 1.7.6 builds composition stack traces, this one cannot): a(writer, child, group, parent).
package N4

object u_2 {
    /**
     * The composition stack frames from [group] up through its parents. Compose 1.7.6 keeps no
     * source-information trace API to hand this on to, so the call is refused.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun a(writer: K0.N0_2, child: Any?, group: Int, parent: Any?): List<*> =
        throw UnsupportedOperationException("composition stack traces need a newer Compose runtime than 1.7.6")
}
