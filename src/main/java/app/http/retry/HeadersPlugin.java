package app.http.retry;

import app.ui.style.DispatchFunction;

import io.ktor.client.plugins.api.ClientPlugin;
import io.ktor.client.plugins.api.CreatePluginUtilsKt;

public abstract class HeadersPlugin {
    /**
     * Created once at class initialisation and reused by every install.
     */
    public static final ClientPlugin headersInterceptor = CreatePluginUtilsKt.createClientPlugin("HeadersInterceptor", TertiaryInstanceFactory.instance, new DispatchFunction(5));
}
