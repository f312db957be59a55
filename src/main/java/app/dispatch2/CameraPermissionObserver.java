/*
 * Re-checks the camera permission each time the observed lifecycle reports ON_RESUME. It writes
 * the result into cameraPermission and clears permissionRequested when the permission is granted.
 */
package app.dispatch2;

import K0.c0_2;

import android.content.Context;

public final class CameraPermissionObserver implements F2.p_2 {
    public final c0_2 cameraPermission;
    public final Context context;
    public final c0_2 permissionRequested;

    public CameraPermissionObserver(Context context, c0_2 mutableState, c0_2 mutableState2) {
        this.context = context;
        this.cameraPermission = mutableState;
        this.permissionRequested = mutableState2;
    }

    @Override // F2.p_2
    public final void g(F2.r_2 lifecycleOwner, F2.n_2 event) {
        Context context = this.context;
        c0_2 mutableState = this.cameraPermission;
        c0_2 mutableState2 = this.permissionRequested;
        if (event == F2.n_2.ON_RESUME) {
            // A result of 0 from N4.h3_2.a counts as granted, and any other value counts as
            // denied.
            boolean granted = N4.h3_2.a(context, "android.permission.CAMERA") == 0;
            c0_2 mutableState3 = mutableState;
            // The state is written only when the value changed, so an unchanged result causes no
            // write.
            if (granted != ((Boolean) mutableState3.getValue()).booleanValue()) {
                mutableState3.setValue(Boolean.valueOf(granted));
            }
            // permissionRequested is reset only on a grant; a denial leaves it as it was.
            if (granted) {
                mutableState2.setValue(Boolean.FALSE);
            }
        }
    }
}
