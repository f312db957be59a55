// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl (short name xa.c_2): extends the real class (internal to Kotlin, open to Java).
package xa;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Base of the project's hand-written state-machine continuations; interception and resumption are ContinuationImpl's. */
public abstract class c_2 extends ContinuationImpl implements va.c_2 {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public c_2(va.c_2 completion) {
        super((Continuation) completion);
    }

    @Override
    public abstract Object invokeSuspend(Object result);
}
