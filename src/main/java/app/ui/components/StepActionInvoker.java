/*
 * Compose content lambda that renders the captured MasterSecretState with
 * ScreenComponents.StatusIcon when opcode is 0 and StatusBody for any other opcode.
 */
package app.ui.components;

import K0.s_2;

import attestation.challenge.MasterSecretState;

import ra.A_2;

public final class StepActionInvoker implements Ha.e_2 {

    public final MasterSecretState state;
    public final int opcode;

    public StepActionInvoker(MasterSecretState masterSecretState, int i, int i2) {
        this.opcode = i2;
        this.state = masterSecretState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        ((Number) obj2).intValue();
        switch (this.opcode) {
            case 0:
                MasterSecretState instructions = this.state;

                int changed = K0.b_2.y(1);

                ScreenComponents.StatusIcon(instructions, composer, changed);
                return A_2.a;
            default:
                MasterSecretState instructions2 = this.state;

                int changed2 = K0.b_2.y(1);

                ScreenComponents.StatusBody(instructions2, composer, changed2);
                return A_2.a;
        }
    }
}
