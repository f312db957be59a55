/*
 * Immutable analytics event named charge_product_added that carries the charge mode. Equality and
 * hashing depend only on mode.
 */
package app.analytics;

/** Product added to a charge, with the charge mode. */
public final class ProductAdded implements AnalyticsEvent {

    public final AnalyticsChargeMode mode;

    public ProductAdded(AnalyticsChargeMode mode) {
        this.mode = mode;
    }

    @Override public String getName() { return "charge_product_added"; }

    /**
     * The instanceof test rejects null and other types. Modes are compared by reference.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProductAdded)) {
            return false;
        }
        ProductAdded other = (ProductAdded) o;
        if (mode != other.mode) {
            return false;
        }
        return true;
    }

    /**
     * Calls mode.hashCode(), so mode must be non-null.
     */
    @Override
    public int hashCode() {
        return mode.hashCode();
    }

    @Override
    public String toString() {
        return "ProductAdded(" + "mode=" + mode + ")";
    }
}
