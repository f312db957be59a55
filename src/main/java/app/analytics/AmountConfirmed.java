/*
 * Immutable analytics event named charge_amount_confirmed that carries the charge mode. equals,
 * hashCode and toString each depend only on mode.
 */
package app.analytics;

/** Charge amount confirmed, with the charge mode. */
public final class AmountConfirmed implements AnalyticsEvent {

    public final AnalyticsChargeMode mode;

    public AmountConfirmed(AnalyticsChargeMode mode) {
        this.mode = mode;
    }

    @Override public String getName() { return "charge_amount_confirmed"; }

    /**
     * A null argument fails the instanceof test and yields false. Modes are compared by reference.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AmountConfirmed)) {
            return false;
        }
        AmountConfirmed other = (AmountConfirmed) o;
        if (mode != other.mode) {
            return false;
        }
        return true;
    }

    /**
     * Calls mode.hashCode(), so a null mode throws NullPointerException here.
     */
    @Override
    public int hashCode() {
        return mode.hashCode();
    }

    @Override
    public String toString() {
        return "AmountConfirmed(" + "mode=" + mode + ")";
    }
}
