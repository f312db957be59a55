package app.wristband.transaction;

import java.math.BigDecimal;

import app.analytics.LatencyTimer;
import app.wallet.model.WalletCryptoSnapshot;
import auth.User;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.wallet.model.VenueData;
import transactions.SignedWireEnvelope;
import wristband.model.WristbandEntity;

/**
 * Holds the state of a suspended register call. Each field keeps a value that must survive a
 * suspension.
 */
public final class PaymentContinuationA extends ContinuationImpl {
    public String L$0;
    public String L$1;
    public Object L$10;
    public String L$11;
    public String L$12;
    public String L$13;
    public String L$14;
    public String L$15;
    public BigDecimal L$16;
    public BigDecimal L$17;
    public String L$2;
    public String L$3;
    public WalletCryptoSnapshot L$4;
    public SignedWireEnvelope L$5;
    public LatencyTimer L$6;
    public User L$7;
    public VenueData L$8;
    public WristbandEntity L$9;
    public int label;
    public final /* synthetic */ WristbandTransactionProcessor processor;
    public Object result;

    public PaymentContinuationA(WristbandTransactionProcessor wristbandTransactionProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = wristbandTransactionProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps the low bits, so the call can tell a resume from a
        // fresh start.
        this.label |= Integer.MIN_VALUE;
        // Only this object carries state into the call. Every other argument is null.
        Object register = this.processor.register(null, null, null, null, null, this);
        // COROUTINE_SUSPENDED passes through so the caller suspends too. Any other value is
        // boxed as a Result.
        return register == CoroutineSingletons.COROUTINE_SUSPENDED ? register : ResultBoxing.box(register);
    }
}
