// Stand-in for kotlinx.coroutines.flow.internal.CombineKt / NullSurrogateKt (short name Xa.c_2): hands on to the real (Kotlin-internal) combineInternal and NULL.
package Xa;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.CombineKt;
import kotlinx.coroutines.flow.internal.NullSurrogateKt;

public final class c_2 {
    private c_2() {
    }

    /** The surrogate that stands for null inside flow channels (kotlinx's NULL symbol). */
    public static final Object b = NullSurrogateKt.NULL;

    /**
     * collector.combineInternal(flows, arrayFactory, transform): collects all flows and calls
     * transform with the latest values; returns COROUTINE_SUSPENDED or the result.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object a(Object arrayFactory, Object transform, Object collector, Continuation<?> continuation, Flow<?>[] flows) {
        return CombineKt.combineInternal((FlowCollector) collector, (Flow[]) flows, (Function0) arrayFactory, (Function3) transform, (Continuation) continuation);
    }
}
