/*
 * Resumes a suspended PhoneErrorState.emit call in the same way as FlowEmitContinuation; only the
 * order in which the fields are declared differs.
 */
package app.data.repository;

import sync.PhoneErrorState;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuationAlt extends ContinuationImpl {
    public final PhoneErrorState collector;
    public Object result;
    public int flags;

    public FlowEmitContinuationAlt(PhoneErrorState collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit is ORed in, so any lower bits already in flags are kept as they were.
        this.flags |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
