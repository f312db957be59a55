/*
 * Resumes a suspended WristbandTransactionProcessor.initialize call by calling initialize again
 * with null for both value arguments and itself as the continuation.
 */
package app.wristband.transaction;

import java.math.BigDecimal;

import app.analytics.LatencyTimer;
import app.wallet.model.WalletCryptoSnapshot;
import auth.User;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.wallet.model.VenueData;
import wristband.model.WristbandEntity;

/**
 * Holds the state of a suspended initialize call. Its fields keep values that must
 * survive a suspension.
 */
public final class PaymentContinuationM extends ContinuationImpl {
    public String L$0;
    public WalletCryptoSnapshot L$1;
    public String L$10;
    public String L$11;
    public BigDecimal L$12;
    public LatencyTimer L$2;
    public User L$3;
    public VenueData L$4;
    public WristbandEntity L$5;
    public Object L$6;
    public String L$7;
    public String L$8;
    public String L$9;
    /**
     * Resume position used by initialize; its sign bit is set before re-entry.
     */
    public int label;
    public final /* synthetic */ WristbandTransactionProcessor processor;
    /**
     * Holds the value or failure the coroutine resumed with.
     */
    public Object result;

    public PaymentContinuationM(WristbandTransactionProcessor wristbandTransactionProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = wristbandTransactionProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both value arguments are null; the saved fields and label carry the state.
        Object initialize = this.processor.initialize(null, null, this);
        // COROUTINE_SUSPENDED passes through unchanged, and any other result is wrapped by
        // ResultBoxing.box.
        return initialize == CoroutineSingletons.COROUTINE_SUSPENDED ? initialize : ResultBoxing.box(initialize);
    }
}
