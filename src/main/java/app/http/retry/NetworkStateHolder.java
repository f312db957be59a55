package app.http.retry;

import app.network.NetworkMonitor;

/**
 * Configuration object for the ConnectivityInterceptor plugin, holding one mutable NetworkMonitor.
 */
public final class NetworkStateHolder {
    public NetworkMonitor networkState;
}
