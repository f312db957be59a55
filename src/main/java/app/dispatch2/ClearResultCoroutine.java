/*
 * A coroutine body that sets resultState to null when its trigger count is positive and otherwise
 * does nothing. For each run, create builds a new instance with the same captured values, and
 * invoke runs the body once without suspending and returns the unit value.
 */
package app.dispatch2;

import K0.c0_2;

import M4.r5_2;

import Ta.A_2;

public final class ClearResultCoroutine extends xa.i implements Ha.e_2 {
    public final int trigger;
    public final c0_2 resultState;

    public ClearResultCoroutine(int i, c0_2 mutableState, va.c_2 continuation) {
        super(2, continuation);
        this.trigger = i;
        this.resultState = mutableState;
    }

    @Override // xa.i
    public final va.c_2 create(Object obj, va.c_2 continuation) {
        return new ClearResultCoroutine(this.trigger, this.resultState, continuation);
    }

    @Override // Ha.e_2
    public final Object invoke(Object obj, Object obj2) {
        ClearResultCoroutine clearResultCoroutine = (ClearResultCoroutine) create((A_2) obj, (va.c_2) obj2);
        ra.A_2 unit = ra.A_2.a;
        clearResultCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // xa.i
    public final Object invokeSuspend(Object obj) {
        wa.a_2 suspendState = wa.a_2.COROUTINE_SUSPENDED;
        r5_2.b(obj);
        // A trigger of 0 or below leaves the result in place; for example, a trigger of 1 clears
        // it.
        if (this.trigger > 0) {
            this.resultState.setValue(null);
        }
        return ra.A_2.a;
    }
}
