/*
 * Keeps the state of a suspended WristbandTransactionProcessor.topUp call and resumes it by
 * calling topUp again with itself as the continuation.
 */
package app.wristband.transaction;

import java.math.BigDecimal;

import app.analytics.LatencyTimer;
import app.wallet.model.Token;
import app.wallet.model.WalletCryptoSnapshot;
import auth.User;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.wallet.model.VenueData;
import transactions.SignedWireEnvelope;
import transactions.TransactionType;
import wristband.model.WristbandEntity;

/**
 * The int slots I$0 to I$3 and the reference slots L$0 to L$20 hold values that must survive a
 * suspension inside topUp.
 */
public final class PaymentContinuationJ extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public String L$0;
    public String L$1;
    public Token L$10;
    public WristbandEntity L$11;
    public TransactionType L$12;
    public Object L$13;
    public String L$14;
    public String L$15;
    public String L$16;
    public String L$17;
    public String L$18;
    public String L$19;
    public String L$2;
    public BigDecimal L$20;
    public String L$3;
    public BigDecimal L$4;
    public WalletCryptoSnapshot L$5;
    public SignedWireEnvelope L$6;
    public LatencyTimer L$7;
    public User L$8;
    public VenueData L$9;
    /**
     * Resume position used by topUp; invokeSuspend sets its sign bit before re-entry.
     */
    public int label;
    public final /* synthetic */ WristbandTransactionProcessor processor;
    /**
     * Holds the value or failure the coroutine resumed with, stored before topUp runs again.
     */
    public Object result;

    public PaymentContinuationJ(WristbandTransactionProcessor wristbandTransactionProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = wristbandTransactionProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Every value argument is null or zero; only this continuation carries state into the
        // resumed call.
        Object topUp = this.processor.topUp(null, null, null, null, 0, 0, null, 0, 0, null, this);
        // COROUTINE_SUSPENDED goes back unchanged so the caller suspends too; any other value is
        // wrapped by ResultBoxing.box.
        return topUp == CoroutineSingletons.COROUTINE_SUSPENDED ? topUp : ResultBoxing.box(topUp);
    }
}
