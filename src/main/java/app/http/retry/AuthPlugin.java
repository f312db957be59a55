package app.http.retry;

import app.ui.style.DispatchFunction;

import io.ktor.client.plugins.api.ClientPlugin;
import io.ktor.client.plugins.api.CreatePluginUtilsKt;

public abstract class AuthPlugin {
    /**
     * Created once when the class initialises. Every install reuses this same object.
     */
    public static final ClientPlugin authInterceptor = CreatePluginUtilsKt.createClientPlugin("AuthInterceptor", DefaultInstanceFactory.instance, new DispatchFunction(3));
}
