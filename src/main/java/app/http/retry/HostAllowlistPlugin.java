package app.http.retry;

import app.ui.style.DispatchFunction;

import io.ktor.client.plugins.api.ClientPlugin;
import io.ktor.client.plugins.api.CreatePluginUtilsKt;

public abstract class HostAllowlistPlugin {
    /**
     * Uses the overload with no configuration factory, so this plugin takes no settings.
     */
    public static final ClientPlugin hostAllowlistInterceptor = CreatePluginUtilsKt.createClientPlugin("HostAllowlistInterceptor", new DispatchFunction(6));
}
