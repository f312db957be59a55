/*
 * Subclasses must implement applyState; isOwnHost matches hosts without regard to case.
 */
package app.ui2

abstract class HostFilter {
    abstract fun applyState(isFiltered: Boolean)

    open fun onStateChanged(newState: Boolean) {}

    companion object {
        fun isOwnHost(host: String): Boolean {
            // An empty host never matches; any other must equal the domain, end in one of its
            // subdomains, or equal ApiEndpoint.host.
            if (host.isEmpty()) return false
            val lowerCaseHost = host.lowercase()
            return lowerCaseHost == "app.example" ||
                   lowerCaseHost.endsWith(".app.example") || lowerCaseHost == app.config.ApiEndpoint.host
        }
    }
}
