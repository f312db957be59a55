// Stand-in for dagger.hilt.internal.GeneratedComponentManager (short name ka.b_2): c() = generatedComponent(), on the real interface.
package ka

interface b_2 : dagger.hilt.internal.GeneratedComponentManager<Any> {
    /** generatedComponent. */
    fun c(): Any

    override fun generatedComponent(): Any = c()
}
