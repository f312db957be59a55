package app.http.retry;

import app.auth.TokenRefreshGuard;
import app.auth.TokenStore;

/**
 * Configuration object for the AuthInterceptor plugin, holding a token store and a refresh guard.
 */
public final class TokenRefreshState {
    public TokenStore token;
    public TokenRefreshGuard session;
}
