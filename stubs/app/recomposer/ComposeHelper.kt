// Stand-in for androidx.compose.runtime.Updater.set as lowered code calls it (invented name app.recomposer.ComposeHelper): applySetter, also named set, = K0.b_2.v (applied when inserting or the value changed); changedBits = the runtime's updateChangedFlags (K0.b_2.y).
package app.recomposer

object ComposeHelper {
    fun applySetter(setter: Function2<*, *, *>, composer: Composer, value: Any?) = K0.b_2.v(setter, composer.real, value)

    fun set(setter: Function2<*, *, *>, composer: Composer, value: Any?) = applySetter(setter, composer, value)

    fun changedBits(flags: Int): Int = K0.b_2.y(flags)
}
