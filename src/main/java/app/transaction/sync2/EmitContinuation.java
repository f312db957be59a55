/*
 * Keeps the suspended state of MappingCollector.emit. On resume, invokeSuspend saves the result,
 * sets the sign bit of state to mark a resumed call rather than a fresh one, and calls emit again
 * with this object.
 */
package app.transaction.sync2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public /* synthetic */ Object result;
    public final MappingCollector owner;
    public int state;

    public EmitContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.owner = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
