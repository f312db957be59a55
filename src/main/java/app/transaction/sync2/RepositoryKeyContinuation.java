/*
 * Keeps the suspended state of TransactionSyncer.retrySync, with firstKey and key held across the
 * suspension. On resume it stores the result, sets the sign bit of state, and re-enters retrySync
 * with null arguments and itself.
 */
package app.transaction.sync2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryKeyContinuation extends ContinuationImpl {
    public String firstKey;
    public String key;
    public final TransactionSyncer repository;
    public /* synthetic */ Object result;
    public int state;

    public RepositoryKeyContinuation(TransactionSyncer transactionSyncer, ContinuationImpl continuation) {
        super(continuation);
        this.repository = transactionSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.repository.retrySync(null, null, this);
    }
}
