package app.http.retry;

import terminal.sync.TerminalStateHolder;

/**
 * Configuration object for the TenantHeadersInterceptor plugin, holding one mutable
 * TerminalStateHolder.
 */
public final class ConfigHolder {
    public TerminalStateHolder config;
}
