/*
 * Defines the Ktor client plugin named AuthInterceptor. Its configuration is a TokenRefreshState
 * from that class's shared factory, and its setup body is a DispatchFunction built with 3.
 */
package app.http.retry;

import app.ui.style.DispatchFunction;

import io.ktor.client.plugins.api.ClientPlugin;
import io.ktor.client.plugins.api.CreatePluginUtilsKt;
import kotlin.jvm.functions.Function1;

public abstract class AuthPlugin {
    public static final ClientPlugin<TokenRefreshState> authInterceptor = CreatePluginUtilsKt.createClientPlugin("AuthInterceptor", TokenRefreshStateFactory.Companion.getInstance(), (Function1) new DispatchFunction(3));
}
