/*
 * Compose content lambda with three modes chosen by n, each gated on composer.N and calling
 * composer.Q() when that returns false. Modes 0 and 1 call u_2.r with labelResId first and enabled
 * set to the inverse of bodyResId, differing only in the cached lambda. Mode 2 shows an
 * AlertDialog with a fixed string resource, and labelResId is its confirm button only when
 * bodyResId is true.
 */
package app.ui.components;

import H0.u_2;

import K0.s_2;

import M4.g0_2;

import app.ui.dialog.AlertDialogs;

import ra.A_2;

public final class SwitchRowContent implements Ha.e_2 {

    public final Ha.a_2 labelResId;
    public final boolean bodyResId;
    public final int n;

    public SwitchRowContent(Ha.a_2 onCheckedChange, boolean checked, int n) {
        this.n = n;
        this.labelResId = onCheckedChange;
        this.bodyResId = checked;
    }

    /**
     * The argument order is reversed from the other constructor and n is fixed at 2, so instances
     * from here always take the default branch.
     */
    public SwitchRowContent(boolean isEnabled, Ha.a_2 checked) {
        this.n = 2;
        this.bodyResId = isEnabled;
        this.labelResId = checked;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer;
        switch (n) {
            case 0:
                composer = (s_2) obj;
                int i = (Integer) obj2;

                // (i & 3) != 2 is false only when the low two bits are exactly 2: i of 2 or 6
                // gives false, and i of 0, 1 or 3 gives true.
                if (composer.N(i & 1, (i & 3) != 2)) {
                    boolean isEnabled = !this.bodyResId;
                    S0.d_2 icon = ScreenComponents.cachedLambda6;
                    u_2.r(this.labelResId, null, isEnabled, null, null, null, icon, composer, 805306368, 506);
                } else {
                    composer.Q();
                }
                return A_2.a;
            case 1:
                composer = (s_2) obj;
                int i2 = (Integer) obj2;

                if (composer.N(i2 & 1, (i2 & 3) != 2)) {
                    boolean isEnabled = !this.bodyResId;
                    S0.d_2 icon = ScreenComponents.cachedLambda7;
                    u_2.r(this.labelResId, null, isEnabled, null, null, null, icon, composer, 805306368, 506);
                } else {
                    composer.Q();
                }
                return A_2.a;
            default:
                composer = (s_2) obj;
                int i3 = (Integer) obj2;

                if (composer.N(i3 & 1, (i3 & 3) != 2)) {
                    String text = g0_2.c(2131755716, composer);
                    Ha.a_2 confirmButton = this.bodyResId ? this.labelResId : null;
                    AlertDialogs.AlertDialog(null, text, null, null, i0.d_2.e(0, 14), confirmButton, null, null, null, null, composer, 12582912, 0, 3885);
                } else {
                    composer.Q();
                }
                return A_2.a;
        }
    }
}
