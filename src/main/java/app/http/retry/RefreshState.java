package app.http.retry;

import app.network.NetworkMonitor;
import app.auth.TokenRefreshGuard;
import app.auth.TokenStore;

/**
 * Configuration for the TokenRefreshInterceptor plugin: a token store, a refresh guard and a
 * network monitor.
 */
public final class RefreshState {
    public TokenStore token;
    public TokenRefreshGuard session;
    public NetworkMonitor networkState;
}
