/*
 * Immutable analytics event named catalog_fetch_succeeded that records only the latency bucket.
 * Equality and hashing rely on that one field.
 */
package app.analytics;

/** Successful catalog fetch with its latency bucket. */
public final class FetchSucceeded implements AnalyticsEvent {

    public final LatencyBucket latencyBucket;

    public FetchSucceeded(LatencyBucket latencyBucket) {
        this.latencyBucket = latencyBucket;
    }

    @Override public String getName() { return "catalog_fetch_succeeded"; }

    /**
     * Null or any other type returns false. Otherwise the two buckets must be the same reference.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FetchSucceeded)) {
            return false;
        }
        FetchSucceeded other = (FetchSucceeded) o;
        if (latencyBucket != other.latencyBucket) {
            return false;
        }
        return true;
    }

    /**
     * Throws NullPointerException if latencyBucket is null.
     */
    @Override
    public int hashCode() {
        return latencyBucket.hashCode();
    }

    @Override
    public String toString() {
        return "FetchSucceeded(" + "latencyBucket=" + latencyBucket + ")";
    }
}
