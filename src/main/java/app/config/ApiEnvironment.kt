package app.config

import app.context.ContextHolder

/**
 * Settings of the HTTP pipeline built by the API client builder: detailed request logging, the
 * extended timeouts, and the device the request headers describe.
 */
class ApiEnvironment(
    val debugFlags: DebugFlags,
    val timeouts: Timeouts,
    val deviceInfo: DeviceInfo,
) {

    /** Debug-only switches. */
    class DebugFlags(private val loggingEnabled: Boolean) {
        /** True when requests and responses are logged in detail (headers and bodies). */
        fun isLoggingEnabled(): Boolean = loggingEnabled
    }

    /** Request timeouts: 60 s each when [isExtended], otherwise 30 s. */
    class Timeouts(val isExtended: Boolean)

    /** The device whose id, model and OS version go into the request headers. */
    class DeviceInfo(val contextHolder: ContextHolder)
}
