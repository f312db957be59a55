package app.http.retry;

import app.ui.style.DispatchFunction;

import io.ktor.client.plugins.api.ClientPlugin;
import io.ktor.client.plugins.api.CreatePluginUtilsKt;

public abstract class ConnectivityPlugin {
    /**
     * Created once when the class initialises. Every install reuses this same plugin object.
     */
    public static final ClientPlugin connectivityInterceptor = CreatePluginUtilsKt.createClientPlugin("ConnectivityInterceptor", SecondaryInstanceFactory.instance, new DispatchFunction(4));
}
