// Stand-in for the CameraX state that both the presence provider (refresh on failure) and the feature-group resolver (selected features and use cases) read; plain holder.
package config

class ConfigState(
    /** Features the session config already requires. */
    val features: Set<*>,
    /** The session's use cases, in priority order. */
    val useCases: List<*>,
    private val onRefresh: () -> Unit,
) {
    /** Asks for the camera list to be read again from scratch. */
    fun refresh() {
        onRefresh()
    }
}
