// Stand-in for androidx.compose.ui.res.StringResources_androidKt (invented name app.ui2.StringResources): stringResource and pluralStringResource with the composer passed by hand, handed on to the real ones.
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource

object StringResources {
    /** stringResource(id). */
    @JvmStatic
    fun string(id: Int, composer: Any): String = call(composer) { stringResource(id) }

    /** stringResource(id), under the name LabeledActionContent calls. */
    @JvmStatic
    fun get(id: Int, composer: Any): String = string(id, composer)

    /** stringResource(id, *args). */
    @JvmStatic
    fun formatted(id: Int, args: Array<Any?>, composer: Any): String = call(composer) { stringResource(id, *formatArgs(args)) }

    /** pluralStringResource(id, count, *args). */
    @JvmStatic
    fun plural(id: Int, count: Int, args: Array<Any?>, composer: Any): String =
        call(composer) { pluralStringResource(id, count, *formatArgs(args)) }

    /** The format arguments as String.format takes them (a null prints as "null"). */
    @Suppress("UNCHECKED_CAST")
    private fun formatArgs(args: Array<Any?>): Array<out Any> = args as Array<out Any>

    /** The real composer behind a stand-in composer (one that keeps it in `real`) or a real one. */
    @Suppress("UNCHECKED_CAST")
    private fun <R> call(composer: Any, block: @Composable () -> R): R {
        val real = composer as? Composer ?: composer.javaClass.getField("real").get(composer) as Composer
        return (block as Function2<Composer, Int, R>).invoke(real, 0)
    }
}
