/*
 * A two-argument suspending function. Each invoke goes through create to get a new instance
 * holding the entity, then runs invokeSuspend immediately with Unit, returning the mapped model
 * without suspending.
 */
package app.transaction.sync2;

import app.ui2.EntityMapper;
import app.ui2.ResultChecks;
import data.transaction.TransactionEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Maps one TransactionEntity to its model through EntityMapper.toTransaction. There is no suspension
 * point in its body.
 */
public final class ResultMapLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public /* synthetic */ Object value;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ResultMapLambda resultMapLambda = new ResultMapLambda(2, continuation);
        resultMapLambda.value = obj;
        return resultMapLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casting to TransactionEntity makes any other first argument fail with
        // ClassCastException.
        return ((ResultMapLambda) create((TransactionEntity) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        TransactionEntity transactionEntity = (TransactionEntity) this.value;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed as the resume value is rethrown here, before any mapping. Unit from
        // invoke passes.
        ResultChecks.throwOnFailure(obj);
        return EntityMapper.INSTANCE.toTransaction(transactionEntity);
    }

    public ResultMapLambda(int i, Continuation continuation) {
        super(i, continuation);
    }
}
