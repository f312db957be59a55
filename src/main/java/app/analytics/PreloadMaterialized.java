/*
 * Analytics event named "preload_materialized" carrying one CountBucket; equals compares the
 * bucket by reference and hashCode delegates to it, so events in the same bucket are equal.
 */
package app.analytics;

public final class PreloadMaterialized implements AnalyticsEvent {
    public final CountBucket tokenCountBucket;

    public PreloadMaterialized(CountBucket tokenCountBucket) {
        this.tokenCountBucket = tokenCountBucket;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreloadMaterialized)) {
            return false;
        }
        PreloadMaterialized other = (PreloadMaterialized) obj;
        return tokenCountBucket == other.tokenCountBucket;
    }

    @Override
    public final String getName() {
        return "preload_materialized";
    }

    @Override
    public final int hashCode() {
        // A null bucket makes this throw NullPointerException, so one must always be supplied.
        return tokenCountBucket.hashCode();
    }

    @Override
    public final String toString() {
        // Prints the short label Materialized, not the class name.
        return "Materialized(tokenCountBucket=" + tokenCountBucket + ")";
    }
}
