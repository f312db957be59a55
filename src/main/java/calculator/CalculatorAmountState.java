/*
 * Immutable non-negative integer amount that grows one decimal digit at a time and clamps at
 * Integer.MAX_VALUE instead of overflowing. appendDigit builds the next value through copyWith,
 * and the constructor rechecks the range.
 */
package calculator;

import text.StringTemplates;

import tasks.SessionManager;

public final class CalculatorAmountState {

    public final int value;

    public CalculatorAmountState(int i) {
        this.value = i;
        // The upper bound can never fail for an int, so in practice only negative values are
        // rejected.
        if (i < 0 || i > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(StringTemplates.format(i, "value must be in 0..2147483647, was ").toString());
        }
    }

    public static CalculatorAmountState copyWith(CalculatorAmountState instance, int i) {
        instance.getClass();
        return new CalculatorAmountState(i);
    }

    public final CalculatorAmountState appendDigit(int i) {
        if (i < 0 || i >= 10) {
            throw new IllegalArgumentException(StringTemplates.format(i, "digit must be in 0..9 but was ").toString());
        }
        int maxValue = Integer.MAX_VALUE;
        // The product is computed as a long so the multiplication cannot wrap. For example,
        // 214748364 with digit 8 gives 2147483648, which clamps to 2147483647.
        long candidate = ((long) this.value) * 10 + i;
        if (candidate > maxValue) {
            candidate = maxValue;
        }
        return copyWith(this, (int) candidate);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CalculatorAmountState) && this.value == ((CalculatorAmountState) obj).value;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The fixed maximum is mixed into the hash, and equal values still hash equally, as equals
        // requires.
        int result = Integer.hashCode(this.value) * 31;
        int maxValue = 2147483647;
        return Integer.hashCode(result + maxValue);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CalculatorAmountState(value=");
        return SessionManager.buildString(sb, this.value, ", maxValue=2147483647)");
    }
}
