/*
 * Defines the TokenRefreshInterceptor client plugin, configured by a RefreshState from its
 * factory, with a DispatchFunction built with 9 as its body.
 */
package app.http.retry;

import app.ui.style.DispatchFunction;

import io.ktor.client.plugins.api.ClientPlugin;
import io.ktor.client.plugins.api.CreatePluginUtilsKt;
import kotlin.jvm.functions.Function1;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class TokenRefreshPlugin {
    /**
     * Exact path strings; set membership is case-sensitive and matches whole strings only.
     */
    public static final Set<String> authPaths = SetsKt.setOf(new String[]{"/auth/login", "/auth/refresh"});
    /**
     * Upper-case method names; "post" would not match.
     */
    public static final Set<String> httpMethods = SetsKt.setOf(new String[]{"POST", "PATCH"});
    public static final ClientPlugin<RefreshState> tokenRefreshInterceptor = CreatePluginUtilsKt.createClientPlugin("TokenRefreshInterceptor", RefreshStateFactory.Companion.getInstance(), (Function1) new DispatchFunction(9));
}
