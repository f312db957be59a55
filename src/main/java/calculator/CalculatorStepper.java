/*
 * Click handler that hands a number to a callback: the stored current value itself, one more, or
 * one less, depending on mode.
 */
package calculator;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class CalculatorStepper implements Function0 {
    public final int mode;
    public final int current;
    public final Function1 callback;

    public CalculatorStepper(int current, int mode, Function1 callback) {
        this.mode = mode;
        this.callback = callback;
        this.current = current;
    }

    @Override
    public final Object invoke() {
        // Mode 0 passes current as is, mode 1 passes current + 1, and any other mode passes
        // current - 1. For current 5 those are 5, 6 and 4. The int arithmetic wraps at the int
        // limits.
        switch (this.mode) {
            case 0:
                Integer value = this.current;
                this.callback.invoke(value);
                return Unit.INSTANCE;
            case 1:
                Integer incremented = this.current + 1;
                this.callback.invoke(incremented);
                return Unit.INSTANCE;
            default:
                Integer decremented = this.current - 1;
                this.callback.invoke(decremented);
                return Unit.INSTANCE;
        }
    }
}
