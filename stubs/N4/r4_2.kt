// Stand-in for dagger.hilt.EntryPoints (short name N4.r4_2): get(componentHolder, entryPointClass), as Hilt does it.
package N4

object r4_2 {
    /**
     * EntryPoints.get: a component manager (ka.b_2, stand-in for GeneratedComponentManager) yields
     * its generated component (c()); anything else is taken as the component itself. The component
     * is then cast to the entry point interface.
     */
    @JvmStatic
    fun <T> a(componentHolder: Any, entryPoint: Class<T>): T {
        val component = if (componentHolder is ka.b_2) componentHolder.c() else componentHolder
        return entryPoint.cast(component)
    }
}
