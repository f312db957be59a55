/*
 * Defines the Ktor client plugin named TenantHeadersInterceptor. It is configured by a
 * ConfigHolder from its shared factory, and its setup body is a DispatchFunction built with 8.
 */
package app.http.retry;

import app.ui.style.DispatchFunction;

import io.ktor.client.plugins.api.ClientPlugin;
import io.ktor.client.plugins.api.CreatePluginUtilsKt;
import kotlin.jvm.functions.Function1;

public abstract class TenantHeadersPlugin {
    public static final ClientPlugin<ConfigHolder> tenantHeadersInterceptor = CreatePluginUtilsKt.createClientPlugin("TenantHeadersInterceptor", ConfigHolderFactory.Companion.getInstance(), (Function1) new DispatchFunction(8));
}
