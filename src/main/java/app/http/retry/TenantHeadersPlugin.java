package app.http.retry;

import app.ui.style.DispatchFunction;

import io.ktor.client.plugins.api.ClientPlugin;
import io.ktor.client.plugins.api.CreatePluginUtilsKt;

public abstract class TenantHeadersPlugin {
    /**
     * Created once when the class initialises. Every install reuses this same object.
     */
    public static final ClientPlugin tenantHeadersInterceptor = CreatePluginUtilsKt.createClientPlugin("TenantHeadersInterceptor", QuaternaryInstanceFactory.instance, new DispatchFunction(8));
}
