/*
 * Resume frame for DefaultCartRepository.addItem. The constructor binds the owning repository and
 * the caller's continuation. invokeSuspend saves the resume value in result, ORs Integer.MIN_VALUE
 * into flags and re-enters addItem with two null arguments and this object.
 */
package app.data.repository;

import app.cart2.CartItem;

import db.RefreshCallback;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepOneContinuation extends ContinuationImpl {
    public final DefaultCartRepository owner;
    public CartItem state;
    public RefreshCallback cache;
    public int count;
    public int index;
    public String key;
    public Object result;
    public int flags;

    public StepOneContinuation(DefaultCartRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return owner.addItem(null, null, this);
    }
}
