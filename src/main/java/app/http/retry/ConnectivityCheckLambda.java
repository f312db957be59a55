/*
 * Runs two suspendable request checks, chosen by the variant field. Variant 0 throws
 * NetworkGuardException when a NetworkMonitor reports no connection. Variant 1 throws it when the
 * request URL's host fails HostFilter.Companion.isOwnHost. Each invoke builds a fresh instance
 * carrying the needed payload and runs its invokeSuspend at once, so a failing check throws
 * straight out of invoke.
 */
package app.http.retry;

import app.ui2.HostFilter;
import kotlin.ResultKt;
import camera.features.CameraFeatureUtils;
import app.network.NetworkMonitor;
import io.ktor.client.plugins.api.ClientPlugin;
import io.ktor.client.request.HttpRequestBuilder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import app.network.guard.NetworkGuardException;

public final class ConnectivityCheckLambda extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    /**
     * 0 selects the connectivity check and 1 the host check; which constructor built the instance
     * fixes it.
     */
    public final int variant;
    /**
     * A NetworkMonitor under variant 0 and the HttpRequestBuilder under variant 1; invoke sets it
     * on the fresh instance before running.
     */
    public Object payload;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int variant = this.variant;
        Continuation continuation = (Continuation) obj4;
        switch (variant) {
            case 0: {
                // Variant 0 hands this instance's monitor to the copy, so every call checks the
                // same NetworkMonitor.
                ConnectivityCheckLambda lambda = new ConnectivityCheckLambda((NetworkMonitor) this.payload, continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            default: {
                // Arity 4 matches Function4; this constructor always yields variant 1.
                ConnectivityCheckLambda lambda = new ConnectivityCheckLambda(4, continuation);
                lambda.payload = obj2;
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    public ConnectivityCheckLambda(NetworkMonitor networkMonitor, Continuation continuation) {
        super(4, continuation);
        this.variant = 0;
        this.payload = networkMonitor;
    }

    /**
     * i only goes to SuspendLambda as the arity; variant is 1 for any i.
     */
    public ConnectivityCheckLambda(int i, Continuation continuation) {
        super(i, continuation);
        this.variant = 1;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            Unit unit = Unit.INSTANCE;
            switch (this.variant) {
                case 0: {
                    CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // Rethrows when the resume value is a failed Result, before any check runs.
                    ResultKt.throwOnFailure(obj);
                    ClientPlugin connectivityPlugin = ConnectivityPlugin.connectivityInterceptor;
                    // isConnected() returning false throws with code 0; returning true ends the
                    // check with Unit.
                    if (!((NetworkMonitor) this.payload).isConnected()) {
                        throw new NetworkGuardException("No internet connection available. Please check your network settings.", 0);
                    }
                    return unit;
                }
                default: {
                    HttpRequestBuilder httpRequestBuilder = (HttpRequestBuilder) this.payload;
                    CoroutineSingletons suspendState2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    // Only the host is tested; the scheme, port and path play no part.
                    String host = httpRequestBuilder.getUrl().getHost();
                    if (!HostFilter.Companion.isOwnHost(host)) {
                        ClientPlugin hostAllowlistPlugin = HostAllowlistPlugin.hostAllowlistInterceptor;
                        // The rejected host is placed between quotes in the message.
                        String message = CameraFeatureUtils.concatThree("Request host '", host, "' is not in the Acmepay allowlist (acmepay.example or *.acmepay.example). Configure your SecurityConfigProviderContract implementation with allowNonAcmepayHosts = true in a debug build to bypass.");
                        throw new NetworkGuardException(message);
                    }
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Lets checked exceptions escape without being declared.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased, so this cast checks nothing and the original Throwable is thrown unchanged;
        // the declared return type only lets callers write throw before the call.
        throw (T) thrown;
    }
}
