/*
 * Resumes a suspended WristbandTransactionProcessor.signTransaction call by calling it again with
 * null and itself as the continuation.
 */
package app.wristband.transaction;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import transactions.Transaction;

/**
 * Holds one Transaction across a suspended signTransaction call.
 */
public final class PaymentContinuationP extends ContinuationImpl {
    public Transaction L$0;
    public int label;
    public final /* synthetic */ WristbandTransactionProcessor processor;
    public Object result;

    public PaymentContinuationP(WristbandTransactionProcessor wristbandTransactionProcessor, ContinuationImpl continuation) {
        super(continuation);
        this.processor = wristbandTransactionProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Unlike the other continuations in this package, this returns the result unchanged, with
        // no COROUTINE_SUSPENDED test and no boxing.
        return this.processor.signTransaction(null, this);
    }
}
