// Stand-in for androidx.compose.runtime.Updater.set as lowered code calls it (invented name app.recomposer.setNodeProperty): as ComposeHelper.applySetter.
package app.recomposer

fun setNodeProperty(setter: Function2<*, *, *>, composer: Composer, value: Any?) = ComposeHelper.applySetter(setter, composer, value)
