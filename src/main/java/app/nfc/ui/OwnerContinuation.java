/*
 * Resumption frame for MutableStateHolder.update: when resumed, it records the result, flags
 * itself and calls update again, passing itself in.
 */
package app.nfc.ui;

import db.RefreshCallback;
import suspending.Continuation;

public final class OwnerContinuation extends Continuation {

    public Object result;

    public int resumeFlags;

    public Session session;

    public RefreshCallback flow;

    public final MutableStateHolder host;

    public OwnerContinuation(MutableStateHolder mutableStateHolder, coroutines.Continuation continuation) {
        super(continuation);
        this.host = mutableStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit gives update a mark it can test when it is re-entered with this
        // frame.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.host.update(null, this);
    }
}
