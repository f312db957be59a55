/*
 * Runs one of four payment actions chosen by $opcode, each ending with a navigator call and
 * returning A_2.a. Opcode 0 invokes exitPayment through an ActionDispatcher2 and opcode 1 calls
 * reset; both then call navigator.e(). Opcode 2 and every other value pass "charge_screen" to
 * navigator.b after resetting the view model, inline for 2 and through C_2.A otherwise.
 */
package app.payment;

import F2.S_2;

import M2.x_2;

import Ta.C_2;

import Wa.v0_2;

import app.dispatch2.ActionDispatcher2;

import app.payment2.PaymentUiState;
import app.payment2.PaymentViewModel;
import app.payment2.ResetStateLambda;

import ra.A_2;

public final class ChargeScreenAction implements Ha.a_2 {

    // selects which action invoke() runs
    public final int $opcode;
    public final PaymentViewModel viewModel;
    public final x_2 navigator;

    public ChargeScreenAction(PaymentViewModel viewModel, x_2 navigator, int opcode) {
        this.$opcode = opcode;
        this.viewModel = viewModel;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (this.$opcode) {
            case 0:
                new ActionDispatcher2(0, viewModel, PaymentViewModel.class, "exitPayment", "exitPayment()V", 0, 29).invoke();
                navigator.e();
                return A_2.a;
            case 1:
                viewModel.reset();
                navigator.e();
                return A_2.a;
            case 2:
                PaymentViewModel vm = viewModel;
                vm.paymentContext = null;
                v0_2 stateFlow;
                Object currentValue, newValue;
                // retry until the fresh state wins the compare-and-set
                do {
                    stateFlow = vm._uiState;
                    currentValue = stateFlow.getValue();
                    PaymentUiState currentState = (PaymentUiState) currentValue;
                    // The replacement is a brand-new PaymentUiState, not a copy of currentValue,
                    // so nothing from the current state carries over.
                    newValue = new PaymentUiState();
                } while (!stateFlow.j(currentValue, newValue));
                io.ktor.util.a_2 block = new io.ktor.util.a_2(23);

                navigator.b("charge_screen", block);
                return A_2.a;
            default:
                PaymentViewModel restartViewModel = viewModel;

                // Any opcode other than 0, 1 or 2 lands here; the reset is handed to C_2.A as a
                // ResetStateLambda instead of being done inline as in case 2.
                C_2.A(S_2.g(restartViewModel), null, null, new ResetStateLambda(restartViewModel, null), 3);
                io.ktor.util.a_2 restartBlock = new io.ktor.util.a_2(24);

                navigator.b("charge_screen", restartBlock);
                return A_2.a;
        }
    }
}
