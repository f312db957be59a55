/*
 * Immutable analytics event named auth_login_failed that holds a FailureReason as errorKind plus a
 * latency bucket. No HTTP status is stored, so hashCode and toString use HttpStatusBucket.NONE
 * instead.
 */
package app.analytics;

/**
 * Failed login with its error kind and latency bucket. The HTTP status
 * bucket is always [HttpStatusBucket.NONE].
 */
public final class LoginFailed implements AnalyticsEvent {

    public final FailureReason errorKind;
    public final LatencyBucket latencyBucket;

    public LoginFailed(
        FailureReason errorKind,
        LatencyBucket latencyBucket
    ) {
        this.errorKind = errorKind;
        this.latencyBucket = latencyBucket;
    }

    @Override public String getName() { return "auth_login_failed"; }

    /**
     * Compares only errorKind and latencyBucket, each by reference. The implicit NONE bucket is
     * the same for all instances.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoginFailed)) {
            return false;
        }
        LoginFailed other = (LoginFailed) o;
        if (errorKind != other.errorKind) {
            return false;
        }
        if (latencyBucket != other.latencyBucket) {
            return false;
        }
        return true;
    }

    /**
     * Computes ((e*31)+NONE)*31+l. With hashes 4, 1 and 2 this gives (124+1)*31+2 = 3877. Both
     * stored fields must be non-null.
     */
    @Override
    public int hashCode() {
        int hash = errorKind.hashCode() * 31;
        hash = (hash + HttpStatusBucket.NONE.hashCode()) * 31;
        return hash + latencyBucket.hashCode();
    }

    @Override
    public String toString() {
        return "LoginFailed(" + "errorKind=" + errorKind + ", httpStatusBucket=" + HttpStatusBucket.NONE + ", latencyBucket=" + latencyBucket + ")";
    }
}
