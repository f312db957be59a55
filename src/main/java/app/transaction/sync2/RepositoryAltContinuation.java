/*
 * Keeps the suspended state of TransactionSyncer.getUnsyncedTransactions. On resume it records the
 * result, sets the sign bit of state to mark a resumed call, and re-enters getUnsyncedTransactions
 * with itself.
 */
package app.transaction.sync2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryAltContinuation extends ContinuationImpl {
    public final TransactionSyncer repository;
    public /* synthetic */ Object result;
    public int state;

    public RepositoryAltContinuation(TransactionSyncer transactionSyncer, ContinuationImpl continuation) {
        super(continuation);
        this.repository = transactionSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.repository.getUnsyncedTransactions(this);
    }
}
