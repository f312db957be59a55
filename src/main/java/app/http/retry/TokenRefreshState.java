package app.http.retry;

import tokens.TokenRefreshGuard;
import tokens.TokenStore;

/**
 * Mutable holder. Both fields stay null until something assigns them.
 */
public final class TokenRefreshState {
    public TokenStore token;
    public TokenRefreshGuard session;
}
