/*
 * Analytics event named "auth_bootstrap_client_credentials_exchanged" that records a result, a
 * failure kind, an HTTP status bucket and a latency bucket. All four fields are compared by
 * reference in equals and folded into hashCode with the usual multiplier of 31, so two events are
 * equal only when every field matches.
 */
package app.analytics;

public final class BootstrapClientCredentialsExchanged implements AnalyticsEvent {
    public final BalanceResult result;
    /**
     * The only field allowed to be null: hashCode maps a null errorKind to 0, while a null in any
     * other field makes hashCode throw.
     */
    public final FailureReason errorKind;
    public final HttpStatusBucket httpStatusBucket;
    public final LatencyBucket latencyBucket;

    public BootstrapClientCredentialsExchanged(BalanceResult result, FailureReason errorKind, HttpStatusBucket httpStatusBucket, LatencyBucket latencyBucket) {
        this.result = result;
        this.errorKind = errorKind;
        this.httpStatusBucket = httpStatusBucket;
        this.latencyBucket = latencyBucket;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BootstrapClientCredentialsExchanged)) {
            return false;
        }
        BootstrapClientCredentialsExchanged other = (BootstrapClientCredentialsExchanged) obj;
        return result == other.result && errorKind == other.errorKind && httpStatusBucket == other.httpStatusBucket && latencyBucket == other.latencyBucket;
    }

    @Override
    public final String getName() {
        return "auth_bootstrap_client_credentials_exchanged";
    }

    @Override
    public final int hashCode() {
        int resultHash = result.hashCode();
        int errorCodeHash = errorKind == null ? 0 : errorKind.hashCode();
        int statusBucketHash = httpStatusBucket.hashCode();
        int latencyBucketHash = latencyBucket.hashCode();
        // Example: field hashes 1, 0, 2 and 3 give ((1 * 31 + 0) * 31 + 2) * 31 + 3 = 29856;
        // larger hashes wrap silently in int arithmetic.
        return (((((resultHash * 31) + errorCodeHash) * 31) + statusBucketHash) * 31) + latencyBucketHash;
    }

    @Override
    public final String toString() {
        return "BootstrapClientCredentialsExchanged(result=" + result + ", errorKind=" + errorKind + ", httpStatusBucket=" + httpStatusBucket + ", latencyBucket=" + latencyBucket + ")";
    }
}
