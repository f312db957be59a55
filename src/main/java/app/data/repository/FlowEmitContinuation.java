/*
 * Holds the suspended state of a call to PhoneErrorState.emit and resumes it: the result it is
 * handed is stored, and emit is called again with this object as its continuation.
 */
package app.data.repository;

import sync.PhoneErrorState;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public final PhoneErrorState collector;
    public int flags;

    public FlowEmitContinuation(PhoneErrorState phoneErrorState, Continuation continuation) {
        super(continuation);
        this.collector = phoneErrorState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
