/*
 * Immutable analytics event named catalog_barcode_lookup whose only payload is the lookup result.
 * Equality and hashing use that field alone.
 */
package app.analytics;

/** Barcode lookup with its result. */
public final class BarcodeLookup implements AnalyticsEvent {

    public final FetchResult result;

    public BarcodeLookup(FetchResult result) {
        this.result = result;
    }

    @Override public String getName() { return "catalog_barcode_lookup"; }

    /**
     * Two events are equal only when they hold the same result instance, since != compares
     * references.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BarcodeLookup)) {
            return false;
        }
        BarcodeLookup other = (BarcodeLookup) o;
        if (result != other.result) {
            return false;
        }
        return true;
    }

    /**
     * A null result makes this throw NullPointerException.
     */
    @Override
    public int hashCode() {
        return result.hashCode();
    }

    @Override
    public String toString() {
        return "BarcodeLookup(" + "result=" + result + ")";
    }
}
