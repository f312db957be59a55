package app.http.retry;

import connectivity.NetworkMonitor;
import tokens.TokenRefreshGuard;
import tokens.TokenStore;

/**
 * Same fields as TokenRefreshState plus a network monitor. All three start null.
 */
public final class RefreshState {
    public TokenStore token;
    public TokenRefreshGuard session;
    public NetworkMonitor networkState;
}
