/*
 * Defines the Ktor client plugin named HeadersInterceptor. It is configured by a SessionHolder
 * from its shared factory, and its setup body is a DispatchFunction built with 5.
 */
package app.http.retry;

import app.ui.style.DispatchFunction;

import io.ktor.client.plugins.api.ClientPlugin;
import io.ktor.client.plugins.api.CreatePluginUtilsKt;
import kotlin.jvm.functions.Function1;

public abstract class HeadersPlugin {
    public static final ClientPlugin<SessionHolder> headersInterceptor = CreatePluginUtilsKt.createClientPlugin("HeadersInterceptor", SessionHolderFactory.Companion.getInstance(), (Function1) new DispatchFunction(5));
}
