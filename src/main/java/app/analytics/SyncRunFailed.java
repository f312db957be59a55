/*
 * Analytics event named "sync_run_failed" holding a DispositionReason, an HTTP status bucket and a
 * latency bucket; equals compares all three by reference and hashCode folds them in that order
 * with a multiplier of 31.
 */
package app.analytics;

public final class SyncRunFailed implements AnalyticsEvent {
    /**
     * Unlike Sync207Disposition, hashCode gives no null case for this reason, so a null value
     * makes hashCode throw.
     */
    public final DispositionReason errorKind;
    public final HttpStatusBucket httpStatusBucket;
    public final LatencyBucket latencyBucket;

    public SyncRunFailed(DispositionReason errorKind, HttpStatusBucket httpStatusBucket, LatencyBucket latencyBucket) {
        this.errorKind = errorKind;
        this.httpStatusBucket = httpStatusBucket;
        this.latencyBucket = latencyBucket;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyncRunFailed)) {
            return false;
        }
        SyncRunFailed other = (SyncRunFailed) obj;
        return errorKind == other.errorKind && httpStatusBucket == other.httpStatusBucket && latencyBucket == other.latencyBucket;
    }

    @Override
    public final String getName() {
        return "sync_run_failed";
    }

    @Override
    public final int hashCode() {
        int errorCodeHash = errorKind.hashCode();
        int statusBucketHash = httpStatusBucket.hashCode();
        int latencyBucketHash = latencyBucket.hashCode();
        // Example: hashes 2, 3 and 5 give (2 * 31 + 3) * 31 + 5 = 2020.
        return (((errorCodeHash * 31) + statusBucketHash) * 31) + latencyBucketHash;
    }

    @Override
    public final String toString() {
        return "RunFailed(errorKind=" + errorKind + ", httpStatusBucket=" + httpStatusBucket + ", latencyBucket=" + latencyBucket + ")";
    }
}
