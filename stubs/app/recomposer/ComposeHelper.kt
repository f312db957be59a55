// Stand-in for androidx.compose.runtime.Updater.set as lowered code calls it (invented name app.recomposer.ComposeHelper): applySetter = K0.b_2.v (applied when inserting or the value changed).
package app.recomposer

object ComposeHelper {
    fun applySetter(setter: Function2<*, *, *>, composer: Composer, value: Any?) = K0.b_2.v(setter, composer.real, value)
}
