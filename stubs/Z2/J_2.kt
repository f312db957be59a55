// Stand-in for androidx.room.RoomOpenDelegate.ValidationResult (short name Z2.J_2): the schema check's verdict; I3.a_2 turns it into the real ValidationResult.
package Z2

/**
 * J_2(isValid, expectedFoundMsg, 0): [a] is isValid, [b] the expected/found message (null when
 * valid). The third argument is passed as 0 at every call site and carries nothing.
 */
class J_2(@JvmField val a: Boolean, @JvmField val b: String?, @Suppress("UNUSED_PARAMETER") flags: Int) {
    constructor(a: Boolean, b: String?) : this(a, b, 0)
}
