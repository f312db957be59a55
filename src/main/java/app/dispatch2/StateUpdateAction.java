/*
 * Runs a state change and then the wrapped action, with kind choosing the change. Kinds 0, 1 and 4
 * set the state to false; kind 2 divides a CalculatorAmountState value by ten, and kind 3 sets
 * that value to 0. Kind 5 and any other kind set the state to true only if it was false. In every
 * case where the action runs, it runs after the state update.
 */
package app.dispatch2;

import K0.c0_2;

import calculator.CalculatorAmountState;

import ra.A_2;

public final class StateUpdateAction implements Ha.a_2 {
    public final int kind;
    public final Ha.a_2 action;
    public final c0_2 state;

    public StateUpdateAction(Ha.a_2 actionCallback, c0_2 mutableState, int i) {
        this.kind = i;
        this.action = actionCallback;
        this.state = mutableState;
    }

    @Override // Ha.a_2
    public final Object invoke() {
        int i = this.kind;
        Ha.a_2 actionCallback = this.action;
        c0_2 mutableState = this.state;
        switch (i) {
            case 0:
                mutableState.setValue(Boolean.FALSE);
                actionCallback.invoke();
                return A_2.a;
            case 1:
                mutableState.setValue(Boolean.FALSE);
                actionCallback.invoke();
                return A_2.a;
            case 2:
                CalculatorAmountState value = (CalculatorAmountState) mutableState.getValue();
                // Replaces the amount with value divided by ten through copyWith; the state must
                // hold a CalculatorAmountState, or the cast fails.
                mutableState.setValue(CalculatorAmountState.copyWith(value, value.value / 10));
                actionCallback.invoke();
                return A_2.a;
            case 3:
                CalculatorAmountState value2 = (CalculatorAmountState) mutableState.getValue();
                // getClass() works as a null check here: a null state value throws before the
                // reset.
                value2.getClass();
                mutableState.setValue(CalculatorAmountState.copyWith(value2, 0));
                actionCallback.invoke();
                return A_2.a;
            case 4:
                mutableState.setValue(Boolean.FALSE);
                actionCallback.invoke();
                return A_2.a;
            case 5:
                // This guard lets the action fire only once; another invoke while the state is
                // still true does nothing until something sets the state back to false.
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    mutableState.setValue(Boolean.TRUE);
                    actionCallback.invoke();
                    break;
                }
                break;
            default:
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    mutableState.setValue(Boolean.TRUE);
                    actionCallback.invoke();
                    break;
                }
                break;
        }
        return A_2.a;
    }
}
