package app.http.retry;

import app.ui.style.DispatchFunction;

import io.ktor.client.plugins.api.ClientPlugin;
import io.ktor.client.plugins.api.CreatePluginUtilsKt;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class TokenRefreshPlugin {
    /**
     * Read-only sets built once. Entries are exact strings, so a contains lookup needs matching
     * case and no trailing slash.
     */
    public static final Set authPaths = SetsKt.setOf(new String[]{"/auth/login", "/auth/refresh"});
    public static final Set httpMethods = SetsKt.setOf(new String[]{"POST", "PATCH"});
    public static final ClientPlugin tokenRefreshInterceptor = CreatePluginUtilsKt.createClientPlugin("TokenRefreshInterceptor", QrGenerator.instance, new DispatchFunction(9));
}
