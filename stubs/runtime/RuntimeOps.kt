// Stand-in for the Compose runtime's top-level functions as the charge screen's lowered code calls them (invented name runtime.RuntimeOps: Updater.set, mutableStateOf, derivedStateOf, LaunchedEffect, rememberCoroutineScope): hands on to the real ones.
package runtime

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope

object RuntimeOps {
    /** Updater.set(value, block) on the node being built: applied when inserting or when value changed. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun set(block: Function2<*, *, *>, composer: Composer, value: Any?) {
        val c = composer.real
        if (c.inserting || c.rememberedValue() != value) {
            c.updateRememberedValue(value)
            c.apply(value, block as Function2<Any?, Any?, Unit>)
        }
    }

    @JvmStatic
    fun mutableState(value: Any?): MutableValue = mutableStateOf(value)

    /** derivedStateOf(calculation). */
    @JvmStatic
    fun derived(calculation: () -> Any?): DerivedState = derivedStateOf(calculation)

    /** LaunchedEffect(key1) { block(this) }. */
    @JvmStatic
    fun launchedEffect(block: suspend (CoroutineScope) -> Unit, composer: Composer, key1: Any?) {
        Composer.call(composer) { LaunchedEffect(key1) { block(this) } }
    }

    /** LaunchedEffect(key1, key2, block). */
    @JvmStatic
    fun launchedEffect2(key1: Any?, key2: Any?, block: suspend (CoroutineScope) -> Unit, composer: Composer) {
        Composer.call(composer) { LaunchedEffect(key1, key2) { block(this) } }
    }

    /** updateChangedFlags(flags), as a restart block hands its captured flags back to the function. */
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = K0.b_2.y(flags)

    /** rememberCoroutineScope(). */
    @JvmStatic
    fun createScope(composer: Composer): CoroutineScope = Composer.call(composer) { rememberCoroutineScope() }
}
