// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda (short name xa.i): extends the real class (Java can, Kotlin cannot: it is internal).
package xa;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Base of the project's Java suspend lambdas: subclasses pass (arity, completion), override
 * create(value, va.c_2) and invokeSuspend(result), and implement Ha.e_2/Ha.f_2 invoke. The real
 * coroutine machinery (resumeWith loop, interception, completion) is SuspendLambda's.
 */
public abstract class i extends SuspendLambda implements va.c_2 {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public i(int arity, va.c_2 completion) {
        super(arity, (Continuation) completion);
    }

    public i(int arity) {
        super(arity);
    }

    /** Builds a fresh instance bound to the receiver and completion; subclasses that can be started override it. */
    public va.c_2 create(Object value, va.c_2 completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    /** Called by the real coroutine machinery (createCoroutineUnintercepted): adapts the completion and hands on. */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) create(value, va.c_2.of(completion));
    }

    @Override
    public abstract Object invokeSuspend(Object result);
}
