/*
 * Keeps the suspended state of TransactionSyncer.markSynchronized, with name held across the
 * suspension. On resume it records the result, sets the sign bit of state, and re-enters
 * markSynchronized with null and itself.
 */
package app.transaction.sync2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryNameContinuation extends ContinuationImpl {
    public String name;
    public final TransactionSyncer repository;
    public /* synthetic */ Object result;
    public int state;

    public RepositoryNameContinuation(TransactionSyncer transactionSyncer, ContinuationImpl continuation) {
        super(continuation);
        this.repository = transactionSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.repository.markSynchronized(null, this);
    }
}
