// Stand-in for dagger.hilt.android.internal.managers.ApplicationComponentManager (short name ia.f_2): c() = generatedComponent(), created once from the real ComponentSupplier.
// (The real manager implements hilt-core's GeneratedComponentManager, which is not on the class path, so its few lines are repeated here.)
package ia

import dagger.hilt.android.internal.managers.ComponentSupplier

class f_2(private val componentCreator: ComponentSupplier) : ka.b_2 {
    @Volatile
    private var component: Any? = null
    private val componentLock = Any()

    override fun c(): Any {
        component?.let { return it }
        synchronized(componentLock) {
            component?.let { return it }
            val created = componentCreator.get()
            component = created
            return created
        }
    }
}
