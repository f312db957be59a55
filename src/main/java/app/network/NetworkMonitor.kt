package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Tracks whether the device has a network with internet capability, through the system's default
 * network callback. [connected] publishes every change; [isOnline] and [isConnected] read the
 * current state.
 */
class NetworkMonitor(context: Context) {

    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val state = MutableStateFlow(currentlyConnected())

    /** True while the default network can reach the internet. */
    val connected: StateFlow<Boolean> = state.asStateFlow()

    init {
        connectivityManager.registerDefaultNetworkCallback(
            object : ConnectivityManager.NetworkCallback() {
                override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                    state.value = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }

                override fun onLost(network: Network) {
                    // The default network went away; a replacement arrives through
                    // onCapabilitiesChanged.
                    state.value = currentlyConnected()
                }
            },
        )
    }

    /** True when a network with internet capability is available now. */
    fun isOnline(): Boolean = state.value

    /** Same check as [isOnline], under the name the connectivity interceptor uses. */
    fun isConnected(): Boolean = isOnline()

    private fun currentlyConnected(): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
