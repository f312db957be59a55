/*
 * Coroutine body that reads the payment state once and runs the handler's callback only when
 * bleQrState is a PermissionRequest of kind PERMISSION_REQUEST. create builds a new instance
 * holding the same handler and state holder, and invoke drives invokeSuspend directly with unit,
 * which never returns COROUTINE_SUSPENDED.
 */
package app.payment;

import K0.c0_2;

import M4.r5_2;

import Ta.A_2;

import app.bleqr.BleQrState;
import app.bleqr.PermissionRequest;
import app.bleqr.PermissionRequestType;

import app.payment2.PaymentUiState;

import app.permission.PermissionHandler;

public final class PermissionRequestCollector extends xa.i implements Ha.e_2 {

    public final PermissionHandler onPermissionRequest;
    public final c0_2 stateHolder;

    public PermissionRequestCollector(PermissionHandler handler, c0_2 state, va.c_2 continuation) {
        super(2, continuation);
        onPermissionRequest = handler;
        stateHolder = state;
    }

    @Override
    public final va.c_2 create(Object value, va.c_2 continuation) {
        return new PermissionRequestCollector(onPermissionRequest, stateHolder, continuation);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // The first argument is only cast; create ignores its value.
        PermissionRequestCollector collector = (PermissionRequestCollector) create((A_2) o, (va.c_2) o2);
        ra.A_2 unit = ra.A_2.a;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        wa.a_2 state = wa.a_2.COROUTINE_SUSPENDED;
        r5_2.b(result);
        BleQrState permState = ((PaymentUiState) stateHolder.getValue()).bleQrState;
        // instanceof also rejects null, so any other state or kind leaves the callback uncalled.
        if (permState instanceof PermissionRequest && ((PermissionRequest) permState).kind == PermissionRequestType.PERMISSION_REQUEST) {
            onPermissionRequest.callback.invoke();
        }
        return ra.A_2.a;
    }

}
