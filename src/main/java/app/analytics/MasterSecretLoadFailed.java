/*
 * Immutable analytics event named master_secret_load_failed that holds an error kind and a latency
 * bucket. No HTTP status is stored, so hashCode and toString use HttpStatusBucket.NONE in its
 * place.
 */
package app.analytics;

/**
 * Failed master-secret load with its error kind and latency bucket. The HTTP
 * status bucket is always [HttpStatusBucket.NONE].
 */
public final class MasterSecretLoadFailed implements AnalyticsEvent {

    public final MasterSecretErrorKind errorKind;
    public final LatencyBucket latencyBucket;

    public MasterSecretLoadFailed(
        MasterSecretErrorKind errorKind,
        LatencyBucket latencyBucket
    ) {
        this.errorKind = errorKind;
        this.latencyBucket = latencyBucket;
    }

    @Override public String getName() { return "master_secret_load_failed"; }

    /**
     * Checks the two stored fields in order, each by reference.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MasterSecretLoadFailed)) {
            return false;
        }
        MasterSecretLoadFailed other = (MasterSecretLoadFailed) o;
        if (errorKind != other.errorKind) {
            return false;
        }
        if (latencyBucket != other.latencyBucket) {
            return false;
        }
        return true;
    }

    /**
     * Uses the three-slot hash ((e*31)+NONE)*31+l, the same layout as the other failure events.
     * Both stored fields must be non-null.
     */
    @Override
    public int hashCode() {
        int hash = errorKind.hashCode() * 31;
        hash = (hash + HttpStatusBucket.NONE.hashCode()) * 31;
        return hash + latencyBucket.hashCode();
    }

    @Override
    public String toString() {
        // Printed as LoadFailed(...), without the MasterSecret prefix.
        return "LoadFailed(" + "errorKind=" + errorKind + ", httpStatusBucket=" + HttpStatusBucket.NONE + ", latencyBucket=" + latencyBucket + ")";
    }
}
