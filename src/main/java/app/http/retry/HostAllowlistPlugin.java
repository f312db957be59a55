/*
 * Defines the Ktor client plugin named HostAllowlistInterceptor. It takes no configuration
 * factory, so its config type is Unit, and its body is a DispatchFunction built with 6.
 */
package app.http.retry;

import app.ui.style.DispatchFunction;

import io.ktor.client.plugins.api.ClientPlugin;
import io.ktor.client.plugins.api.CreatePluginUtilsKt;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public abstract class HostAllowlistPlugin {
    public static final ClientPlugin<Unit> hostAllowlistInterceptor = CreatePluginUtilsKt.createClientPlugin("HostAllowlistInterceptor", (Function1) new DispatchFunction(6));
}
