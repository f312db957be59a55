/*
 * Resume frame for DefaultCartRepository.selectToken. invokeSuspend stores the incoming result,
 * sets the top bit of flags and calls selectToken with a null argument and this frame. The key,
 * cache, count and index fields are not touched in this class.
 */
package app.data.repository;

import db.RefreshCallback;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepFourContinuation extends ContinuationImpl {
    public final DefaultCartRepository owner;
    public String key;
    public RefreshCallback cache;
    public int count;
    public int index;
    public Object result;
    public int flags;

    public StepFourContinuation(DefaultCartRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return owner.selectToken(null, this);
    }
}
