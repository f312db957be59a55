/*
 * Immutable analytics event named charge_sheet_detent_changed that carries the detent moved to.
 * equals, hashCode and toString depend only on detent.
 */
package app.analytics;

/** Charge sheet moved to another detent; carries the target detent. */
public final class SheetDetentChanged implements AnalyticsEvent {

    public final SheetDetent detent;

    public SheetDetentChanged(SheetDetent detent) {
        this.detent = detent;
    }

    @Override public String getName() { return "charge_sheet_detent_changed"; }

    /**
     * Detents are compared by reference, and null returns false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SheetDetentChanged)) {
            return false;
        }
        SheetDetentChanged other = (SheetDetentChanged) o;
        if (detent != other.detent) {
            return false;
        }
        return true;
    }

    /**
     * A null detent makes this throw NullPointerException.
     */
    @Override
    public int hashCode() {
        return detent.hashCode();
    }

    @Override
    public String toString() {
        return "SheetDetentChanged(" + "detent=" + detent + ")";
    }
}
