/*
 * A coroutine body that asks launcher to request the CAMERA permission whenever cameraGranted
 * reads false. For each run, create builds a new instance with the same launcher and state holder,
 * and invoke runs the body once without suspending.
 */
package app.dispatch2;

import K0.c0_2;

import M4.r5_2;

import Ta.A_2;

public final class RequestCameraPermissionCoroutine extends xa.i implements Ha.e_2 {
    public final c.g_2 launcher;
    public final c0_2 cameraGranted;

    public RequestCameraPermissionCoroutine(c.g_2 permissionLauncher, c0_2 mutableState, va.c_2 continuation) {
        super(2, continuation);
        this.launcher = permissionLauncher;
        this.cameraGranted = mutableState;
    }

    @Override // xa.i
    public final va.c_2 create(Object obj, va.c_2 continuation) {
        return new RequestCameraPermissionCoroutine(this.launcher, this.cameraGranted, continuation);
    }

    @Override // Ha.e_2
    public final Object invoke(Object obj, Object obj2) {
        RequestCameraPermissionCoroutine requestCameraPermissionCoroutine = (RequestCameraPermissionCoroutine) create((A_2) obj, (va.c_2) obj2);
        ra.A_2 unit = ra.A_2.a;
        requestCameraPermissionCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // xa.i
    public final Object invokeSuspend(Object obj) {
        wa.a_2 suspendState = wa.a_2.COROUTINE_SUSPENDED;
        r5_2.b(obj);
        // If cameraGranted already holds true, no request is made, so running the body again after
        // a grant has no effect.
        if (!((Boolean) this.cameraGranted.getValue()).booleanValue()) {
            this.launcher.a("android.permission.CAMERA");
        }
        return ra.A_2.a;
    }
}
