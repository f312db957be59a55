/*
 * Takes the boolean outcome of a permission request and stores it in permissionState; on false it
 * also sets permissionDenied to true. Kind 0 does only that, and any other kind also logs the
 * outcome under the BarcodeScannerScreen tag.
 */
package app.dispatch2;

import K0.c0_2;

import android.util.Log;

import ra.A_2;

public final class PermissionResultHandler implements Ha.c_2 {
    public final int kind;
    public final c0_2 permissionDenied;
    public final c0_2 permissionState;

    public PermissionResultHandler(c0_2 mutableState, c0_2 mutableState2, int i) {
        this.kind = i;
        this.permissionState = mutableState;
        this.permissionDenied = mutableState2;
    }

    @Override // Ha.c_2
    public final Object invoke(Object obj) {
        int i = this.kind;
        c0_2 mutableState = this.permissionDenied;
        c0_2 mutableState2 = this.permissionState;
        // The argument must be a Boolean, because any other object fails the cast.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                mutableState2.setValue(Boolean.valueOf(booleanValue));
                // This handler only ever sets permissionDenied to true and never clears it, so a
                // later grant through this handler leaves it true.
                if (!booleanValue) {
                    mutableState.setValue(Boolean.TRUE);
                }
                return A_2.a;
            default:
                mutableState2.setValue(Boolean.valueOf(booleanValue));
                if (booleanValue) {
                    Log.d("BarcodeScannerScreen", "Camera permission granted by user");
                } else {
                    Log.w("BarcodeScannerScreen", "Camera permission denied by user");
                    mutableState.setValue(Boolean.TRUE);
                }
                return A_2.a;
        }
    }
}
