/*
 * Kotlin five-argument suspend lambda that bundles a User, a MasterSecretState, an EnrollState and
 * a String into a SessionSnapshot. invoke copies the first four arguments into a fresh instance,
 * takes the fifth as the continuation, and runs invokeSuspend at once, which never suspends and
 * returns the snapshot.
 */
package app.analytics;

import app.enrollment.EnrollState;
import attestation.challenge.MasterSecretState;
import app.ui2.ResultChecks;
import auth.User;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;

/**
 * Five-argument suspend lambda that packs its first four arguments into a SessionSnapshot.
 */
public final class BootstrapExchangeFunction extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    /**
     * These four fields are filled only by invoke; an instance built directly through the
     * constructor holds nulls.
     */
    public EnrollState config;
    public MasterSecretState session;
    public User request;
    public String token;

    public BootstrapExchangeFunction(int completion, Continuation<Object> continuation) {
        super(completion, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        // A new instance per call keeps the arguments of separate invocations from overwriting
        // each other; 5 is the arity handed to SuspendLambda.
        BootstrapExchangeFunction bootstrapExchangeFunction = new BootstrapExchangeFunction(5, (Continuation) obj5);
        bootstrapExchangeFunction.request = (User) obj;
        bootstrapExchangeFunction.session = (MasterSecretState) obj2;
        bootstrapExchangeFunction.config = (EnrollState) obj3;
        bootstrapExchangeFunction.token = (String) obj4;
        return bootstrapExchangeFunction.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        User bootstrapBody = this.request;
        MasterSecretState storedMasterSecret = this.session;
        EnrollState jwtConfig = this.config;
        String encodedPrivateKey = this.token;
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        return new SessionSnapshot(bootstrapBody, storedMasterSecret, jwtConfig, encodedPrivateKey);
    }
}
