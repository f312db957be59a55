/*
 * Keeps the state of a suspended WristbandTransactionProcessor.debit call and resumes that call by
 * invoking debit again with itself as the continuation.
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
 * The int slots I$0 to I$7 and the reference slots L$0 to L$26 hold values that must outlive a
 * suspension inside debit.
 */
public final class PaymentContinuationD extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public int I$4;
    public int I$5;
    public int I$6;
    public int I$7;
    public String L$0;
    public String L$1;
    public VenueData L$10;
    public Token L$11;
    public WristbandEntity L$12;
    public TransactionType L$13;
    public Object L$14;
    public String L$15;
    public String L$16;
    public String L$17;
    public String L$18;
    public String L$19;
    public String L$2;
    public String L$20;
    public String L$21;
    public String L$22;
    public String L$23;
    public BigDecimal L$24;
    public BigDecimal L$25;
    public String L$26;
    public String L$3;
    public BigDecimal L$4;
    public String L$5;
    public WalletCryptoSnapshot L$6;
    public SignedWireEnvelope L$7;
    public LatencyTimer L$8;
    public User L$9;
    /**
     * Resume position used by debit; invokeSuspend sets its sign bit before re-entry.
     */
    public int label;
    public final /* synthetic */ WristbandTransactionProcessor processor;
    /**
     * Holds the value or failure the coroutine resumed with; it is stored before debit runs again.
     */
    public Object result;

    public PaymentContinuationD(WristbandTransactionProcessor wristbandTransactionProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = wristbandTransactionProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Every value argument is null or zero, so only the fields of this continuation carry
        // state into the resumed call.
        Object debit = this.processor.debit(null, null, null, null, 0, 0, 0, 0, null, null, this);
        // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends too; any other value
        // is wrapped by ResultBoxing.box.
        return debit == CoroutineSingletons.COROUTINE_SUSPENDED ? debit : ResultBoxing.box(debit);
    }
}
