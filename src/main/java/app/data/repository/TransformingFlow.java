/*
 * Wraps an upstream flow so that each collection hands the downstream collector to a
 * PhoneErrorState adapter before subscribing upstream. The mode chosen at construction picks the
 * adapter's variant: 0 gives variant 9, and any other value gives 10. Nothing is cached between
 * collections, so every collect call builds a new adapter.
 */
package app.data.repository;

import flows.UpstreamFlow;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowCollector;

import sync.PhoneErrorState;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class TransformingFlow implements Flow {
    public final int mode;
    public final UpstreamFlow upstream;

    public TransformingFlow(UpstreamFlow flow, int mode) {
        this.mode = mode;
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collectResult;
        switch (this.mode) {
            case 0:
                UpstreamFlow flow = this.upstream;
                PhoneErrorState phoneErrorState = new PhoneErrorState(flowCollector, 9);
                collectResult = flow.collect(phoneErrorState, continuation);
                // A suspended upstream collect returns COROUTINE_SUSPENDED, and it must be handed
                // back unchanged so the caller suspends too. Any other result means collection has
                // finished, and Unit is returned.
                if (collectResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                break;
            default:
                UpstreamFlow flow2 = this.upstream;
                PhoneErrorState phoneErrorState2 = new PhoneErrorState(flowCollector, 10);
                collectResult = flow2.collect(phoneErrorState2, continuation);
                if (collectResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                break;
        }
        return collectResult;
    }
}
