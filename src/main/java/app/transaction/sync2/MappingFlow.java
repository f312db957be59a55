/*
 * A Flow that hands its source a MappingCollector wrapped around the downstream collector, with a
 * mode number chosen from caseIndex. When source.collect suspends, that marker is passed up
 * unchanged; otherwise collect finishes with Unit.
 */
package app.transaction.sync2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappingFlow implements Flow {
    public final /* synthetic */ int caseIndex;
    public final Flow source;

    public MappingFlow(Flow flow, int i) {
        this.caseIndex = i;
        this.source = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.caseIndex) {
            case 0:
                Object collect = this.source.collect(new MappingCollector(flowCollector, 0), continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 1:
                Object collect2 = this.source.collect(new MappingCollector(flowCollector, 1), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
            default:
                // Every caseIndex other than 0 and 1 ends up here with mode 6, so caseIndex 2 and
                // caseIndex 9 both build the collector with 6.
                Object collect3 = this.source.collect(new MappingCollector(flowCollector, 6), continuation);
                return collect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : Unit.INSTANCE;
        }
    }
}
