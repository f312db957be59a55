/*
 * Immutable analytics event named enrollment_failed with three bucketed fields: error kind, HTTP
 * status bucket and latency bucket. equals compares all three by reference, and hashCode folds
 * them in the same order.
 */
package app.analytics;

/** Failed enrollment with its error kind, HTTP status bucket and latency bucket. */
public final class EnrollmentFailed implements AnalyticsEvent {

    public final EnrollmentErrorKind errorKind;
    public final HttpStatusBucket httpStatusBucket;
    public final LatencyBucket latencyBucket;

    public EnrollmentFailed(
        EnrollmentErrorKind errorKind,
        HttpStatusBucket httpStatusBucket,
        LatencyBucket latencyBucket
    ) {
        this.errorKind = errorKind;
        this.httpStatusBucket = httpStatusBucket;
        this.latencyBucket = latencyBucket;
    }

    @Override public String getName() { return "enrollment_failed"; }

    /**
     * Fields are checked in declaration order, and the first mismatch returns false. Null or
     * another type returns false at the instanceof test.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EnrollmentFailed)) {
            return false;
        }
        EnrollmentFailed other = (EnrollmentFailed) o;
        if (errorKind != other.errorKind) {
            return false;
        }
        if (httpStatusBucket != other.httpStatusBucket) {
            return false;
        }
        if (latencyBucket != other.latencyBucket) {
            return false;
        }
        return true;
    }

    /**
     * Polynomial hash with multiplier 31: ((e*31)+h)*31+l. With field hashes 1, 2 and 3 this gives
     * (31+2)*31+3 = 1026. Int overflow wraps without error, and each field must be non-null.
     */
    @Override
    public int hashCode() {
        int hash = errorKind.hashCode() * 31;
        hash = (hash + httpStatusBucket.hashCode()) * 31;
        return hash + latencyBucket.hashCode();
    }

    @Override
    public String toString() {
        // Printed as Failed(...), without the Enrollment prefix.
        return "Failed(" + "errorKind=" + errorKind + ", httpStatusBucket=" + httpStatusBucket + ", latencyBucket=" + latencyBucket + ")";
    }
}
