// Stand-in for dagger.hilt.internal.GeneratedComponentManager (short name ka.b_2): c() = generatedComponent() (hilt-core, where the real one lives, is not on the class path).
package ka

interface b_2 {
    /** generatedComponent. */
    fun c(): Any
}
