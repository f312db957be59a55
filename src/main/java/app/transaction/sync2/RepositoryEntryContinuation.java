/*
 * Keeps the suspended state of TransactionSyncer.saveTransaction, with the entry slot holding a
 * Transaction across the suspension. On resume it stores the result, sets the sign bit of state,
 * and calls saveTransaction with null and itself.
 */
package app.transaction.sync2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import transactions.Transaction;

public final class RepositoryEntryContinuation extends ContinuationImpl {
    public Transaction entry;
    public final TransactionSyncer repository;
    public /* synthetic */ Object result;
    public int state;

    public RepositoryEntryContinuation(TransactionSyncer transactionSyncer, ContinuationImpl continuation) {
        super(continuation);
        this.repository = transactionSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.repository.saveTransaction(null, this);
    }
}
