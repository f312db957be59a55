/*
 * Supplies a LifecycleOwner composition local. It reuses, through reflection, the one returned by
 * Compose UI's getLocalLifecycleOwner when that getter exists, lacks Kotlin's Deprecated
 * annotation and returns a ProvidableCompositionLocal. Any Throwable or null result falls back to
 * a static local whose default throws, so reading that local needs a provider.
 */
package app.lifecycle

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.LifecycleOwner

object LifecycleOwnerLocals {
    @Suppress("UNCHECKED_CAST")
    val LocalLifecycleOwner: ProvidableCompositionLocal<LifecycleOwner> = try {
        val cls = LifecycleOwner::class.java.classLoader!!
            .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
        val getterName = "getLocalLifecycleOwner"
        val method = cls.getMethod(getterName)

        // The platform local is only reused while its getter is not deprecated.
        if (method.annotations.none { it is Deprecated }) {
            method.invoke(null) as? ProvidableCompositionLocal<LifecycleOwner>
        } else {
            null
        }
    } catch (t: Throwable) {
        null
    } ?: staticCompositionLocalOf {
        error("LifecycleComposeHelper: LifecycleOwner is not available.")
    }
}
