// Stand-in for kotlinx.coroutines.flow.FlowKt__ZipKt.nullArrayFactory (short name Wa.Z_2): the array factory combine() uses (returns null: reuse).
package Wa

object Z_2 {
    @JvmField
    val a: Function0<Array<Any?>?> = { null }
}
