/*
 * Immutable analytics event named master_secret_load_succeeded that carries only the latency
 * bucket of the load. equals, hashCode and toString use that field.
 */
package app.analytics;

/** Successful master-secret load with its latency bucket. */
public final class MasterSecretLoadSucceeded implements AnalyticsEvent {

    public final LatencyBucket latencyBucket;

    public MasterSecretLoadSucceeded(LatencyBucket latencyBucket) {
        this.latencyBucket = latencyBucket;
    }

    @Override public String getName() { return "master_secret_load_succeeded"; }

    /**
     * Null or another type returns false. Otherwise the buckets must be the same reference.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MasterSecretLoadSucceeded)) {
            return false;
        }
        MasterSecretLoadSucceeded other = (MasterSecretLoadSucceeded) o;
        if (latencyBucket != other.latencyBucket) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null latencyBucket makes this throw.
        return latencyBucket.hashCode();
    }

    @Override
    public String toString() {
        // Printed as LoadSucceeded(...), without the MasterSecret prefix.
        return "LoadSucceeded(" + "latencyBucket=" + latencyBucket + ")";
    }
}
