/*
 * Immutable analytics event named catalog_fetch_failed that holds an error kind and a latency
 * bucket. No HTTP status bucket is stored, so hashCode and toString use HttpStatusBucket.NONE in
 * its place.
 */
package app.analytics;

/**
 * Failed catalog fetch with its error kind and latency bucket. The HTTP
 * status bucket is always [HttpStatusBucket.NONE].
 */
public final class FetchFailed implements AnalyticsEvent {

    public final FetchErrorKind errorKind;
    public final LatencyBucket latencyBucket;

    public FetchFailed(
        FetchErrorKind errorKind,
        LatencyBucket latencyBucket
    ) {
        this.errorKind = errorKind;
        this.latencyBucket = latencyBucket;
    }

    @Override public String getName() { return "catalog_fetch_failed"; }

    /**
     * Only the two stored fields are compared. The NONE bucket is the same for every instance, so
     * it cannot differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FetchFailed)) {
            return false;
        }
        FetchFailed other = (FetchFailed) o;
        if (errorKind != other.errorKind) {
            return false;
        }
        if (latencyBucket != other.latencyBucket) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same three-slot layout as EnrollmentFailed, ((e*31)+NONE)*31+l, with the constant
     * NONE hash in the middle slot. Both stored fields must be non-null.
     */
    @Override
    public int hashCode() {
        int hash = errorKind.hashCode() * 31;
        hash = (hash + HttpStatusBucket.NONE.hashCode()) * 31;
        return hash + latencyBucket.hashCode();
    }

    @Override
    public String toString() {
        return "FetchFailed(" + "errorKind=" + errorKind + ", httpStatusBucket=" + HttpStatusBucket.NONE + ", latencyBucket=" + latencyBucket + ")";
    }
}
