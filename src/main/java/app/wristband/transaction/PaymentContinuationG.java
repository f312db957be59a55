/*
 * Keeps the state of a suspended WristbandTransactionProcessor.preloadSync call and resumes it by
 * calling preloadSync again with itself as the continuation.
 */
package app.wristband.transaction;

import java.math.BigDecimal;
import java.util.List;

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
 * The int slots I$0 to I$7 and the reference slots L$0 to L$26, including a List in L$4, hold
 * values that must survive a suspension inside preloadSync.
 */
public final class PaymentContinuationG extends ContinuationImpl {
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
    public LatencyTimer L$10;
    public User L$11;
    public VenueData L$12;
    public Token L$13;
    public WristbandEntity L$14;
    public TransactionType L$15;
    public Object L$16;
    public String L$17;
    public String L$18;
    public String L$19;
    public String L$2;
    public String L$20;
    public String L$21;
    public String L$22;
    public String L$23;
    public String L$24;
    public String L$25;
    public BigDecimal L$26;
    public String L$3;
    public List L$4;
    public String L$5;
    public String L$6;
    public String L$7;
    public WalletCryptoSnapshot L$8;
    public SignedWireEnvelope L$9;
    /**
     * Resume position used by preloadSync; its sign bit is set in invokeSuspend before re-entry.
     */
    public int label;
    public final /* synthetic */ WristbandTransactionProcessor processor;
    /**
     * Holds the value or failure the coroutine resumed with.
     */
    public Object result;

    public PaymentContinuationG(WristbandTransactionProcessor wristbandTransactionProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = wristbandTransactionProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value has to be stored before preloadSync is re-entered, because it is handed
        // over only through this field.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // All value arguments are null or zero; the saved fields and label carry the state into
        // the resumed call.
        Object preloadSync = this.processor.preloadSync(null, null, null, null, 0, 0, 0, 0, null, null, null, null, this);
        // COROUTINE_SUSPENDED passes through so the caller suspends too. Any other value is
        // boxed as a Result.
        return preloadSync == CoroutineSingletons.COROUTINE_SUSPENDED ? preloadSync : ResultBoxing.box(preloadSync);
    }
}
