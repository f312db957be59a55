/*
 * Resume frame for DefaultCartRepository.updateItemOption. invokeSuspend keeps the resume value,
 * sets the sign bit of flags and re-enters updateItemOption with null arguments and this object.
 * The key, cache, count, label and index fields are untouched here.
 */
package app.data.repository;

import db.RefreshCallback;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepThreeContinuation extends ContinuationImpl {
    public final DefaultCartRepository owner;
    public String key;
    public RefreshCallback cache;
    public int count;
    public String label;
    public int index;
    public Object result;
    public int flags;

    public StepThreeContinuation(DefaultCartRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return owner.updateItemOption(null, null, this);
    }
}
