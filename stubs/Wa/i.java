// Stand-in for kotlinx.coroutines.flow.FlowCollector (short name Wa.i): a real FlowCollector whose emit hands on to emit(value, va.c_2).
package Wa;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public interface i extends FlowCollector<Object> {
    /** The project's implementation (returns a result or COROUTINE_SUSPENDED). */
    Object emit(Object value, va.c_2 continuation);

    /** Called by real flows: adapts the continuation and hands on. */
    @Override
    default Object emit(Object value, Continuation<? super Unit> continuation) {
        return emit(value, va.c_2.of(continuation));
    }
}
