package app.http.retry;

import app.config.ApiEnvironment;

/**
 * Configuration object for the HeadersInterceptor plugin, holding one mutable ApiEnvironment.
 */
public final class SessionHolder {
    public ApiEnvironment session;
}
