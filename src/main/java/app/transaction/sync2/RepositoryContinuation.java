/*
 * Keeps the suspended state of TransactionSyncer.findById. On resume it stores the result, sets
 * the sign bit of state, and re-enters findById with a null first argument and itself.
 */
package app.transaction.sync2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
    public final TransactionSyncer repository;
    public /* synthetic */ Object result;
    public int state;

    public RepositoryContinuation(TransactionSyncer transactionSyncer, ContinuationImpl continuation) {
        super(continuation);
        this.repository = transactionSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.repository.findById(null, this);
    }
}
