/*
 * A coroutine body that, when its trigger count is positive, returns the scanner to an idle state.
 * It switches scanningActive off and scanningEnabled on, hides the result, clears scannedValue and
 * sets the counter to 0. For each run, create rebuilds the instance with the same holders, and
 * invoke runs the body once.
 */
package app.dispatch2;

import K0.c0_2;
import K0.h0_2;

import M4.r5_2;

import Ta.A_2;

public final class ScanResetCoroutine extends xa.i implements Ha.e_2 {
    public final int trigger;
    public final c0_2 resultVisible;
    public final c0_2 scannedValue;
    public final c0_2 scanningEnabled;
    public final c0_2 scanningActive;
    public final h0_2 counterState;

    /**
     * The parameter order differs from the field order: the first holder becomes scanningActive,
     * followed by scanningEnabled, resultVisible and scannedValue. create passes them back in that
     * same order.
     */
    public ScanResetCoroutine(int i, c0_2 mutableState, c0_2 mutableState2, c0_2 mutableState3, c0_2 mutableState4, h0_2 intState, va.c_2 continuation) {
        super(2, continuation);
        this.trigger = i;
        this.scanningActive = mutableState;
        this.scanningEnabled = mutableState2;
        this.resultVisible = mutableState3;
        this.scannedValue = mutableState4;
        this.counterState = intState;
    }

    @Override // xa.i
    public final va.c_2 create(Object obj, va.c_2 continuation) {
        return new ScanResetCoroutine(this.trigger, this.scanningActive, this.scanningEnabled, this.resultVisible, this.scannedValue, this.counterState, continuation);
    }

    @Override // Ha.e_2
    public final Object invoke(Object obj, Object obj2) {
        ScanResetCoroutine scanResetCoroutine = (ScanResetCoroutine) create((A_2) obj, (va.c_2) obj2);
        ra.A_2 unit = ra.A_2.a;
        scanResetCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // xa.i
    public final Object invokeSuspend(Object obj) {
        wa.a_2 suspendState = wa.a_2.COROUTINE_SUSPENDED;
        r5_2.b(obj);
        // A trigger of 0 leaves every holder untouched; a trigger of 2 resets them exactly as a
        // trigger of 1 does.
        if (this.trigger > 0) {
            this.scanningActive.setValue(Boolean.FALSE);
            this.scanningEnabled.setValue(Boolean.TRUE);
            this.resultVisible.setValue(Boolean.FALSE);
            this.scannedValue.setValue(null);
            this.counterState.i(0);
        }
        return ra.A_2.a;
    }
}
