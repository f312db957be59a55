/*
 * Resume frame for DefaultCartRepository.clearItems, which takes no argument besides the
 * continuation. On resume the value goes into result, flags gains its top bit, and
 * clearItems(this) is called again.
 */
package app.data.repository;

import db.RefreshCallback;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepTwoContinuation extends ContinuationImpl {
    public final DefaultCartRepository owner;
    public RefreshCallback cache;
    public int count;
    public int index;
    public Object result;
    public int flags;

    public StepTwoContinuation(DefaultCartRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return owner.clearItems(this);
    }
}
