/*
 * Flips a boolean flag and, if controller holds an F.z_2, passes the new value to its h method.
 * Both kind values run identical code.
 */
package app.dispatch2;

import K0.c0_2;

import ra.A_2;

public final class ToggleFlagAction implements Ha.a_2 {
    public final int kind;
    public final c0_2 controller;
    public final c0_2 flag;

    /**
     * The first state holder becomes flag and the second becomes controller.
     */
    public ToggleFlagAction(c0_2 mutableState, c0_2 mutableState2, int i) {
        this.kind = i;
        this.flag = mutableState;
        this.controller = mutableState2;
    }

    @Override // Ha.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                c0_2 mutableState = this.flag;
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                F.z_2 control = (F.z_2) this.controller.getValue();
                // A null controller leaves only the flag flipped; the flag is read after the flip,
                // so the control receives the new value.
                if (control != null) {
                    control.h((Boolean) mutableState.getValue());
                }
                return A_2.a;
            default:
                c0_2 mutableState2 = this.flag;
                mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                F.z_2 control2 = (F.z_2) this.controller.getValue();
                if (control2 != null) {
                    control2.h((Boolean) mutableState2.getValue());
                }
                return A_2.a;
        }
    }
}
