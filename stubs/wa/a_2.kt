// Stand-in for kotlin.coroutines.intrinsics.CoroutineSingletons (short name wa.a_2): the project only stores wa.a_2.COROUTINE_SUSPENDED in unused locals.
package wa

/**
 * Same constants as the real (internal) enum. Note: these are not the real marker objects, so a
 * suspending function must return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED, never this.
 */
enum class a_2 {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED,
}
