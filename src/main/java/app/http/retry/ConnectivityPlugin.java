/*
 * Defines the Ktor client plugin named ConnectivityInterceptor. It is configured by a
 * NetworkStateHolder from its shared factory, and its setup body is a DispatchFunction built with
 * 4.
 */
package app.http.retry;

import app.ui.style.DispatchFunction;

import io.ktor.client.plugins.api.ClientPlugin;
import io.ktor.client.plugins.api.CreatePluginUtilsKt;
import kotlin.jvm.functions.Function1;

public abstract class ConnectivityPlugin {
    public static final ClientPlugin<NetworkStateHolder> connectivityInterceptor = CreatePluginUtilsKt.createClientPlugin("ConnectivityInterceptor", NetworkStateHolderFactory.Companion.getInstance(), (Function1) new DispatchFunction(4));
}
